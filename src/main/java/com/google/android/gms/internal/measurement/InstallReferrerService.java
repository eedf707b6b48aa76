package com.google.android.gms.internal.measurement;

import android.os.IInterface;

/** The install-referrer service. */
public interface InstallReferrerService extends IInterface {
}
