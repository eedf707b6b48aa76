package com.google.android.gms.internal.measurement;

import android.os.IBinder;

/** Proxy to the install-referrer service; transaction 1 carries a Bundle in and a Bundle out. */
public final class l0_2 extends s3.a_2 implements j0_2 {
    public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    public l0_2(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}
