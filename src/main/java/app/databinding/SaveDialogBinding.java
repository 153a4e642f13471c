/*
 * Inflates the save dialog layout and resolves its buttons, preview image and ad container by id
 * into final fields, once per inflate call; each call builds a new, unattached view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnotor.logomaker.R;

/**
 * View binding of the final preview layout (res/layout/save_dialog.xml).
 */
public final class SaveDialogBinding {
    public final LinearLayout root;
    public final Button startSurveyBtn;
    public final Button backToHome;
    public final ImageView afterSaveMainImage;
    public final Button imageButtonShareCollage;
    public final Button imageButtonRateApp;
    public final Button imageButtonMoreApps;
    public final Button imageButtonEditNameArt;
    /**
     * Typed as ViewGroup, so the view under that id may be any container; a plain View there would
     * fail the implicit cast when the constructor assigns it.
     */
    public final ViewGroup saveDialogAdView;

    private SaveDialogBinding(LinearLayout root) {
        this.root = root;
        startSurveyBtn = root.findViewById(R.id.start_survey_btn);
        backToHome = root.findViewById(R.id.back_to_home);
        afterSaveMainImage = root.findViewById(R.id.after_save_main_image);
        imageButtonShareCollage = root.findViewById(R.id.image_button_share_collage);
        imageButtonRateApp = root.findViewById(R.id.image_button_rate_app);
        imageButtonMoreApps = root.findViewById(R.id.image_button_more_apps);
        imageButtonEditNameArt = root.findViewById(R.id.image_button_edit_name_art);
        saveDialogAdView = root.findViewById(R.id.save_dialog_ad_view);
    }

    /**
     * Passing a null parent means the root's own layout_ attributes from the XML are not applied,
     * and the cast requires a LinearLayout root.
     */
    public static SaveDialogBinding inflate(LayoutInflater inflater) {
        return new SaveDialogBinding((LinearLayout) inflater.inflate(R.layout.save_dialog, null, false));
    }

    public View getRoot() {
        return root;
    }
}
