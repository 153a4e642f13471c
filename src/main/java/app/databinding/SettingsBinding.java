/*
 * Inflates the settings layout, whose root must be a FrameLayout, and resolves its close, pack,
 * ad, size and loading controls by id into final fields in one pass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galnotor.logomaker.R;

/**
 * View binding of the settings layout (res/layout/settings.xml).
 */
public final class SettingsBinding {
    public final FrameLayout root;
    public final Button closeButton;
    public final Button smallPackButton;
    public final Button mediumPackButton;
    public final Button bigPackButton;
    public final Button watchAdButton;
    public final SeekBar logoSizeSeekBar;
    public final TextView logoSizeText;
    /**
     * Read from the id settings_please_wait_layout, not one matching the field name, so renaming
     * either side must keep this lookup in step.
     */
    public final LinearLayout loadingLayout;

    private SettingsBinding(FrameLayout root) {
        this.root = root;
        closeButton = root.findViewById(R.id.btn_close_settings);
        smallPackButton = root.findViewById(R.id.btn_small_pack);
        mediumPackButton = root.findViewById(R.id.btn_medium_pack);
        bigPackButton = root.findViewById(R.id.btn_big_pack);
        watchAdButton = root.findViewById(R.id.btn_watch_ad);
        logoSizeSeekBar = root.findViewById(R.id.logo_size_seek_bar);
        logoSizeText = root.findViewById(R.id.logo_size_text);
        loadingLayout = root.findViewById(R.id.settings_please_wait_layout);
    }

    /**
     * inflate is the sole entry point, since the constructor is private; the returned binding
     * holds a fresh tree not yet attached to any parent.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        return new SettingsBinding((FrameLayout) inflater.inflate(R.layout.settings, null, false));
    }

    public View getRoot() {
        return root;
    }
}
