/*
 * Bundles the session store, pack storage and locator used for syncing; it only holds the
 * references its constructor receives.
 */
package app.assetpack;

public final class PackSyncHelper {

    public final SessionStore sessions;
    public final PackStorage storage;
    public final PackLocator locator;

    public PackSyncHelper(SessionStore sessions, PackStorage storage, PackLocator locator) {
        this.sessions = sessions;
        this.storage = storage;
        this.locator = locator;
    }
}
