/*
 * An immutable holder for one int field number.
 */
package app.proto;

/** The protobuf field number a field is written under. */
public final class ProtoTag implements ProtoField {

    public final int tag;

    public ProtoTag(int tag) {
        this.tag = tag;
    }
}
