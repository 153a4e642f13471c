/*
 * Plain View with no custom drawing or behaviour.
 */
package app.view;

import android.content.Context;
import android.view.View;

public final class BlankView extends View {
    public BlankView(Context context) {
        super(context);
    }
}
