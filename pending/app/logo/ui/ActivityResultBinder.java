package app.logo.ui;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.LogoMakerHomeActivity;

/**
 * The kind decides the target type: 0 expects a CreateTextActivity, any other value a
 * LogoMakerHomeActivity. A mismatched target fails the cast with ClassCastException.
 */
public final class ActivityResultBinder extends d5.b_2 {
    public final int kind;
    public final e.o_2 target;

    public ActivityResultBinder(e.o_2 appScreen, int i) {
        super();
        this.kind = i;
        this.target = appScreen;
    }

    /**
     * Stores the loaded ad on the screen before attaching its callback object.
     */
    public final void bindResult(x4.a_2 ad) {
        int i = this.kind;
        e.o_2 appScreen = this.target;
        switch (i) {
            case 0:
                CreateTextActivity createTextActivity = (CreateTextActivity) appScreen;
                createTextActivity.interstitialAd = ad;
                ad.b(new AdLifecycleCallback(1, this));
                return;
            default:
                LogoMakerHomeActivity logoMakerHomeActivity = (LogoMakerHomeActivity) appScreen;
                logoMakerHomeActivity.adManager = ad;
                ad.b(new HomeAdLoadListener(logoMakerHomeActivity, 0));
                return;
        }
    }

    /**
     * The error is ignored, and no field on the target changes.
     */
    @Override // d5.b_2
    public final void p(n4.k_2 error) {
    }

    @Override // d5.b_2
    public final void q(Object obj) {
        switch (this.kind) {
            case 0:
                bindResult((x4.a_2) obj);
                return;
            default:
                bindResult((x4.a_2) obj);
                return;
        }
    }
}
