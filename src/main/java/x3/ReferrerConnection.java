/*
 * Holds one WorkerRuntime in a; the link is fixed at construction.
 */
package x3;

/** The install-referrer service connection of a measurement runtime. */
public final class ReferrerConnection {
    public final WorkerRuntime a;

    public ReferrerConnection(WorkerRuntime a) {
        this.a = a;
    }
}
