/*
 * Provides the size for messages that a schema serializes.
 */
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;

import app.tracking.EventRouter;

/** Base of messages that a schema writes. */
public abstract class AbstractProtoMessage implements ProtoMessage {
    // The size comes from a dry run of the same schema, so it always equals what d writes.
    public final int getSerializedSize(MessageSchema schema) {
        // Every call serializes the whole message into a scratch buffer and then discards the
        // bytes, so the cost equals a full write.
        ByteArrayOutputStream scratch = new ByteArrayOutputStream();
        schema.writeTo(this, new EventRouter(new CodedOutput(scratch)));
        return scratch.size();
    }
}
