package app.view;

import android.view.View;

import com.galnotor.logomaker.LogoMakerHomeActivity;

/**
 * An empty View with no drawing or behaviour of its own.
 */
public final class BlankView extends View {
    public BlankView(LogoMakerHomeActivity logoMakerActivity) {
        super(logoMakerActivity);
    }
}
