/*
 * Caches the instance id in a volatile field so a value set by T on one thread is seen by readers
 * on other threads.
 */
package x3;

/** The cached app instance id. */
public final class AppIdentity {
    public volatile String instanceId;

    public final void T(String id) {
        instanceId = id;
    }
}
