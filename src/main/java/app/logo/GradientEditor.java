/*
 * Holds the shared static state of the gradient editor dialog (the drawable, the preview image,
 * the config being edited, the color list, the center point and the sweep flag) and the routines
 * that rebuild the preview from it. The listeners in this package write into these fields and then
 * redraw the preview. gradientDrawable, preview and gradientConfig are dereferenced without
 * checks, so they must be assigned before any listener or refreshGradient runs.
 */
package app.logo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.callbacks.ModuleCallbacks;
import colorpicker.ColorPickCallback;
import com.galnotor.logomaker.R;
import com.galnotor.logomaker.views.ColorTabview2;
import app.logo.model.GradientConfig;
import kotlin.collections.CollectionsKt;
import app.messaging.EditColorClickListener;

import java.util.ArrayList;

public abstract class GradientEditor {
    public static GradientDrawable gradientDrawable;
    public static ImageView preview;

    public static GradientConfig gradientConfig;

    /**
     * Indexed by spinner position in GradientOrientationListener, so the spinner's items must
     * follow this order.
     */
    public static final GradientDrawable.Orientation[] orientations = {GradientDrawable.Orientation.BL_TR, GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.BR_TL, GradientDrawable.Orientation.TL_BR, GradientDrawable.Orientation.TR_BL, GradientDrawable.Orientation.TOP_BOTTOM};

    /**
     * Gradient center as fractions of the preview size; 0.5 is the middle. Set by
     * GradientSeekBarListener.
     */
    public static float centerX = 0.5f;

    public static float centerY = 0.5f;

    /**
     * Colors as boxed Integer values, in gradient order; refreshGradient unboxes them.
     */
    public static final ArrayList colors = new ArrayList();

    public static boolean sweep = false;

    public static void addColorButton(Context context, LinearLayout linearLayout, int color) {
        ImageButton imageButton = new ImageButton(context);
        imageButton.setImageResource(R.drawable.edit_button_for_color);
        // The id equals the current number of colors, which is the index the next appended color
        // will have.
        imageButton.setId(colors.size());
        imageButton.setPadding(20, 20, 20, 20);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 20, 0);
        imageButton.setLayoutParams(layoutParams);
        // Inserted before the row's last two children, so those two trailing views always stay at
        // the end.
        linearLayout.addView(imageButton, linearLayout.getChildCount() - 2);
        imageButton.setBackgroundColor(color);
        imageButton.setOnClickListener(new EditColorClickListener(context));
    }

    /**
     * Copies colors into both the drawable and gradientConfig.colors. With sweep on, [R, G, B]
     * becomes [R, G, B, R]; otherwise it is used as is. Below two colors no gradient is drawn: one
     * color becomes the preview's solid background, and none gives background -1, which as an ARGB
     * int is opaque white.
     */
    public static void refreshGradient() {
        ArrayList arrayList = colors;


        int[] colorsArray;
        if (arrayList.size() > 1) {
            int[] intArray;

            if (sweep) {
                // Sweep gradients repeat the first color at the end so the loop closes.
                intArray = new int[arrayList.size() + 1];
                int[] intArray2 = CollectionsKt.toIntArray(arrayList);
                for (int i = 0; i < intArray2.length; i++) {
                    intArray[i] = intArray2[i];
                }
                intArray[intArray.length - 1] = intArray2[0];
            } else {
                intArray = CollectionsKt.toIntArray(arrayList);
            }
            colorsArray = intArray;

            // The config gets the same array as the drawable, including the repeated color when
            // sweep is on.
            gradientConfig.colors = colorsArray;
            gradientDrawable.setColors(colorsArray);
            preview.setImageDrawable(gradientDrawable);
            preview.postInvalidate();
        } else {
            preview.setImageDrawable(null);
            if (arrayList.size() == 1) {
                preview.setBackgroundColor(((Integer) arrayList.get(0)).intValue());
            } else {
                preview.setBackgroundColor(-1);
            }
        }
    }

    /**
     * Opens the picker in a translucent, title-less dialog; the OK button forwards the chosen
     * color to listener and closes the dialog.
     */
    public static void showColorPicker(Context context, ColorPickCallback listener) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.color_picker_dialog, null));
        ColorTabview2 colorTabview = dialog.findViewById(R.id.colorView);
        colorTabview.setOnView2ClickListener(new ModuleCallbacks(23));
        dialog.findViewById(R.id.colorDialogOK).setOnClickListener(new ColorPickConfirmListener(listener, colorTabview, dialog));
        dialog.show();
    }
}
