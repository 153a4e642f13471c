package com.google.android.gms.internal.ads;

import async.PendingResult;

/**
 * Shared singleton whose f casts its argument to PendingResult and returns it unchanged.
 */
public final class o00 implements zy0 {
    public static final o00 a = new o00();

    @Override
    public final PendingResult f(Object obj) {
        return (PendingResult) obj;
    }
}
