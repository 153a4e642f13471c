/*
 * Keeps so0 entries in a list and, through a, drops from the front those at least c milliseconds
 * old, counting each drop on d.
 */
package com.google.android.gms.internal.ads;

import java.util.LinkedList;

import app.logo.ads.ServiceLocator;

public final class oo0 {
    public final bp0 d;
    public final LinkedList a = new LinkedList();
    public final int b;
    public final int c;

    public oo0(int maxSize, int windowMillis) {
        this.b = maxSize;
        this.c = windowMillis;
        this.d = new bp0();
    }

    public final void a() {
        while (!a.isEmpty()) {
            so0 first = (so0) a.getFirst();
            ServiceLocator.instance.clock.getClass();
            // The loop stops at the first entry younger than c ms, so entries behind it are kept
            // even if they are older.
            if (System.currentTimeMillis() - first.d < (long) c) {
                break;
            }
            // Each dropped entry raises two counters reached through d.
            d.f++;
            d.b.T++;
            a.remove();
        }
    }
}
