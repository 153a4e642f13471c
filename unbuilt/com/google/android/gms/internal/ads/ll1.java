package com.google.android.gms.internal.ads;

/**
 * Forwards period and window lookups to b, then sets flag e or j on the returned object to true
 * before handing it back.
 */
public final class ll1 extends nk1 {
    public ll1(tl1 timeline) {
        super(timeline);
    }

    @Override
    public final m00 d(int periodIndex, m00 period, boolean setIds) {
        b.d(periodIndex, period, setIds);
        period.e = true;
        return period;
    }

    @Override
    public final x00 e(int windowIndex, x00 window, long defaultPositionUs) {
        b.e(windowIndex, window, defaultPositionUs);
        window.j = true;
        return window;
    }
}
