/*
 * Holds typed references to the views of the credits-added dialog layout, so callers need no
 * lookups of their own. inflate builds the layout without a parent and fills every field by id in
 * one pass, and getRoot returns the top ConstraintLayout for a dialog to show as its content.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.galnotor.logomaker.R;

/**
 * View binding of the credits-added dialog (res/layout/credits_added_dialog.xml).
 */
public final class CreditsDialogBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView animationView;
    public final CardView buyMoreButton;
    public final ImageButton closeButton;
    public final TextView creditCounter;
    public final TextView dialogTitle;
    /**
     * Bound to the please-wait layout id.
     */
    public final LinearLayout loadingLayout;
    public final TextView totalCreditCount;

    public CreditsDialogBinding(ConstraintLayout root, LottieAnimationView animationView, CardView buyMoreButton, ImageButton closeButton, TextView creditCounter, TextView dialogTitle, LinearLayout loadingLayout, TextView totalCreditCount) {
        this.root = root;
        this.animationView = animationView;
        this.buyMoreButton = buyMoreButton;
        this.closeButton = closeButton;
        this.creditCounter = creditCounter;
        this.dialogTitle = dialogTitle;
        this.loadingLayout = loadingLayout;
        this.totalCreditCount = totalCreditCount;
    }

    public static CreditsDialogBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false, so the view stays detached until the caller places the
        // root.
        View view = inflater.inflate(R.layout.credits_added_dialog, null, false);
        // The cast needs the layout's root element to be a ConstraintLayout. Each findViewById
        // result is matched to a constructor parameter by position, and an id absent from the
        // layout leaves that field null.
        return new CreditsDialogBinding((ConstraintLayout) view, view.findViewById(R.id.animationView),
                view.findViewById(R.id.btn_buy_more), view.findViewById(R.id.btn_close_dialog),
                view.findViewById(R.id.credit_counter), view.findViewById(R.id.credit_dialog_title),
                view.findViewById(R.id.please_wait_layout), view.findViewById(R.id.total_pdf_credit_count));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
