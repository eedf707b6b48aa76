/*
 * Lets each message type serialize itself by calling back into an EventRouter writer.
 */
package com.google.android.gms.internal.measurement;

import app.tracking.EventRouter;

/** A message schema: writes a message's fields through the writer's write*Field methods. */
public interface MessageSchema {
    void writeTo(Object message, EventRouter writer);
}
