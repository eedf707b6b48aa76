package com.google.android.gms.internal.measurement;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class u6_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private u6_2() {
    }
}
