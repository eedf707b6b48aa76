package app.proto;

/** Marks a field property that carries a protobuf field description; its class is the property key. */
public interface ProtoField {
}
