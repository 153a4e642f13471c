/*
 * Abstract base that keeps a list of fe1 listeners and fans events out to them. S registers each
 * listener once. g stores an l61 value in V and notifies every listener. z passes an int along
 * with V, and d notifies with V and then clears it. This makes g the call that sets the value the
 * other two report.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public abstract class l11 implements x31 {
    public final boolean S;
    public l61 V;
    public int U;
    public final ArrayList T;

    public l11(boolean isNetwork) {
        this.S = isNetwork;
        // U tracks how many entries T holds and bounds every loop below.
        T = new ArrayList<>(1);
    }

    @Override
    public final void S(fe1 listener) {
        listener.getClass();
        // A listener already in the list is not added again, so duplicates do not raise U.
        if (!T.contains(listener)) {
            T.add(listener);
            U++;
        }
    }

    @Override
    public Map b() {
        return Collections.emptyMap();
    }

    public final void d() {
        int i = rr0.a;
        l61 spec = this.V;
        for (int i2 = 0; i2 < U; i2++) {
            ((fe1) T.get(i2)).g(spec, S);
        }
        // Cleared after notifying, so a z or d call before the next g passes null.
        this.V = null;
    }

    public final void f(l61 spec) {
        // The argument is ignored; each listener only gets e().
        for (int i = 0; i < U; i++) {
            ((fe1) T.get(i)).e();
        }
    }

    public final void g(l61 spec) {
        this.V = spec;
        for (int i = 0; i < U; i++) {
            ((fe1) T.get(i)).k(this, spec, S);
        }
    }

    public final void z(int i) {
        int i2 = rr0.a;
        l61 spec = this.V;
        for (int i3 = 0; i3 < U; i3++) {
            ((fe1) T.get(i3)).f(spec, S, i);
        }
    }
}
