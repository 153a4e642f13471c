package viewutils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab-header helper of the text dialog: colours one tab's text and hands back the text of the next
 * tab, so the three tabs are recoloured in one chained call.
 */
public final class MathUtils {

    public static View colorTextAndGetChild(Context context, int colorRes, TextView textView, LinearLayout next, int index) {
        textView.setTextColor(context.getResources().getColor(colorRes));
        return next.getChildAt(index);
    }
}
