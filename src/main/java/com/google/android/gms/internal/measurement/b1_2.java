package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Result receiver. */
public interface b1_2 {
    void a(Bundle result);
}
