package com.google.android.gms.internal.measurement;

/** A protobuf message. */
public interface ProtoMessage {
}
