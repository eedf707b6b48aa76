/*
 * Single-method receiver for a result bundle.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Result receiver. */
public interface BundleReceiver {
    void a(Bundle result);
}
