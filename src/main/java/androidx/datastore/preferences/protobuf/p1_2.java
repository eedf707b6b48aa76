/*
 * A plain RuntimeException that carries only a message, with no cause.
 */
package androidx.datastore.preferences.protobuf;

/** Unchecked error for an unset lateinit property or a bad ASCII string. */
public final class p1_2 extends RuntimeException {
    public p1_2(String message) {
        super(message);
    }
}
