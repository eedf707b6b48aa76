/*
 * Wraps a remote IBinder for the install-referrer service, passing the binder and the service's
 * interface descriptor to BaseBinderProxy.
 */
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

/** Proxy to the install-referrer service; transaction 1 carries a Bundle in and a Bundle out. */
public final class InstallReferrerServiceProxy extends s3.BaseBinderProxy implements InstallReferrerService {
    public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    public InstallReferrerServiceProxy(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}
