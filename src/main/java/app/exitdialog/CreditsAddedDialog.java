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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CreditsAddedDialog extends Dialog {

    public final Function0 onBuyMore;
    public final int addedCredits;

    public final int totalCredits;

    public final int titleResId;

    public CreditsDialogBinding binding;

    public CreditsAddedDialog(@NonNull Context context, int addedCredits, int totalCredits, int titleResId,  Function0 onBuyMore) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");

        this.addedCredits = addedCredits;
        this.totalCredits = totalCredits;
        this.titleResId = titleResId;
        this.onBuyMore = onBuyMore;
    }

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
        View view = LayoutInflater.from(getContext()).inflate(com.galnotor.logomaker.R.layout.credits_added_dialog, null, false);

        int i = com.galnotor.logomaker.R.id.animationView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(i);

        if (lottieAnimationView != null) {
            i = com.galnotor.logomaker.R.id.btn_buy_more;

            CardView cardView = (CardView) view.findViewById(i);

            if (cardView != null) {
                i = com.galnotor.logomaker.R.id.btn_close_dialog;
                ImageButton imageButton = (ImageButton) view.findViewById(i);
                
                if (imageButton != null) {
                    i = com.galnotor.logomaker.R.id.credit_counter;
                    TextView textView = (TextView) view.findViewById(i);

                    if (textView != null) {
                        i = com.galnotor.logomaker.R.id.credit_dialog_title;

                        TextView textView2 = (TextView) view.findViewById(i);

                        if (textView2 != null) {
                            i = com.galnotor.logomaker.R.id.please_wait_layout;

                            LinearLayout linearLayout = (LinearLayout) view.findViewById(i);

                            if (linearLayout != null) {
                                i = com.galnotor.logomaker.R.id.total_pdf_credit_count;

                                TextView textView3 = (TextView) view.findViewById(i);

                                if (textView3 != null) {
                                    this.binding = new CreditsDialogBinding((ConstraintLayout) view, lottieAnimationView, cardView, imageButton, textView, textView2, linearLayout, textView3);

                                    setContentView((ConstraintLayout) this.getBinding().root);
                                    Window window = this.getWindow();

                                    if (window != null) {
                                        window.setBackgroundDrawableResource(17170445);
                                    }

                                    TextView textView4 = (TextView) this.getBinding().creditCounter;

                                    textView4.setText((CharSequence) (String.valueOf(this.addedCredits)));

                                    textView4 = (TextView) this.getBinding().totalCreditCount;

                                    textView4.setText((CharSequence) (String.valueOf(this.totalCredits)));

                                    ((TextView) this.getBinding().dialogTitle).setText(this.titleResId);

                                    ((ImageButton) this.getBinding().closeButton).setOnClickListener((View.OnClickListener) (new CreditsButtonListener(this, 0)));

                                    ((CardView) this.getBinding().buyMoreButton).setOnClickListener((View.OnClickListener) (new CreditsButtonListener(this, 1)));

                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
