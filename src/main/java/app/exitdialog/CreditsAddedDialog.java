/*
 * Shows a dialog reporting the credits just added and the new total, with a title given as a
 * string resource. The constructor only stores these values. onCreate inflates
 * credits_added_dialog, looks up every child view it needs, wraps them in a CreditsDialogBinding,
 * and fills in the two counters and the title. The close button dismisses the dialog and the
 * buy-more card runs onBuyMore, both through CreditsButtonListener. getBinding works only after
 * onCreate has run.
 */
package app.exitdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.CreditsDialogBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.galnotor.logomaker.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CreditsAddedDialog extends Dialog {

    /**
     * Run when the buy-more card is clicked. It is invoked without a null check, so a null value
     * makes that click throw.
     */
    public final Function0 onBuyMore;
    public final int addedCredits;

    public final int totalCredits;

    /**
     * A string resource id, passed to setText(int) rather than shown as a number.
     */
    public final int titleResId;

    /**
     * Set once in onCreate and read through getBinding, which refuses a null value.
     */
    public CreditsDialogBinding binding;

    public CreditsAddedDialog(@NonNull Context context, int addedCredits, int totalCredits, int titleResId,  Function0 onBuyMore) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");

        this.addedCredits = addedCredits;
        this.totalCredits = totalCredits;
        this.titleResId = titleResId;
        this.onBuyMore = onBuyMore;
    }

    /**
     * Throws UninitializedPropertyAccessException naming binding when called before onCreate has
     * assigned it, for example from code that touches the dialog before it is shown.
     */
    @NonNull
    public final CreditsDialogBinding getBinding() {
        CreditsDialogBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root's own layout parameters are dropped. The root is
        // later cast to ConstraintLayout, so the layout's root must be one.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.credits_added_dialog, null, false);

        // id always holds the id being looked up, so when a lookup fails the code at the end can
        // name that view. For example, if btn_close_dialog is absent, id still equals
        // R.id.btn_close_dialog when the nesting falls through.
        int id = R.id.animationView;
        LottieAnimationView animationView = view.findViewById(id);

        if (animationView != null) {
            id = R.id.btn_buy_more;

            CardView buyMoreButton = view.findViewById(id);

            if (buyMoreButton != null) {
                id = R.id.btn_close_dialog;
                ImageButton closeButton = view.findViewById(id);
                
                if (closeButton != null) {
                    id = R.id.credit_counter;
                    TextView creditCounter = view.findViewById(id);

                    if (creditCounter != null) {
                        id = R.id.credit_dialog_title;

                        TextView dialogTitle = view.findViewById(id);

                        if (dialogTitle != null) {
                            id = R.id.please_wait_layout;

                            LinearLayout loadingLayout = view.findViewById(id);

                            if (loadingLayout != null) {
                                id = R.id.total_pdf_credit_count;

                                TextView totalCreditCount = view.findViewById(id);

                                if (totalCreditCount != null) {
                                    this.binding = new CreditsDialogBinding((ConstraintLayout) view, animationView, buyMoreButton, closeButton, creditCounter, dialogTitle, loadingLayout, totalCreditCount);

                                    setContentView(this.getBinding().root);
                                    Window window = this.getWindow();

                                    // getWindow() can return null. The transparent background lets
                                    // the inflated layout's own background show instead of the
                                    // default dialog frame.
                                    if (window != null) {
                                        window.setBackgroundDrawableResource(android.R.color.transparent);
                                    }

                                    // String.valueOf is needed because setText(int) would treat
                                    // the count as a resource id. For example, 5 added and 25
                                    // total show as "5" and "25".
                                    this.getBinding().creditCounter.setText(String.valueOf(this.addedCredits));

                                    this.getBinding().totalCreditCount.setText(String.valueOf(this.totalCredits));

                                    this.getBinding().dialogTitle.setText(this.titleResId);

                                    // Mode 0 of CreditsButtonListener dismisses the dialog; mode 1
                                    // invokes onBuyMore.
                                    this.getBinding().closeButton.setOnClickListener(new CreditsButtonListener(this, 0));

                                    this.getBinding().buyMoreButton.setOnClickListener(new CreditsButtonListener(this, 1));

                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the failing id into its
        // full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
