package com.google.android.gms.internal.ads;

import android.os.IInterface;

import ads.ErrorInfo;

/**
 * Remote-interface listener whose methods are each a notification, some carrying an int code, a
 * message string, an ErrorInfo, or an item.
 */
public interface ll extends IInterface {
    void E0(fh item, String message);

    void F1(int code);

    void H();

    void J2(ErrorInfo error);

    void M3();

    void N0(lp item);

    void U(String message);

    void U1(String first, String second);

    void Y0(int code, String message);

    void Z1(ErrorInfo error);

    void b();

    void c();

    void h3(np item);

    void l();

    void n();

    void o();

    void p();

    void r();

    void v();

    void w();

    void z(int code);
}
