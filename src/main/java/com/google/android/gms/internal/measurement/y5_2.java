package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;

import app.tracking.EventRouter;

/** Base of messages that a schema writes. */
public abstract class y5_2 implements k7_2 {
    // The size comes from a dry run of the same schema, so it always equals what d writes.
    public final int a(u7_2 schema) {
        ByteArrayOutputStream scratch = new ByteArrayOutputStream();
        schema.d(this, new EventRouter(new j6_2(scratch)));
        return scratch.size();
    }
}
