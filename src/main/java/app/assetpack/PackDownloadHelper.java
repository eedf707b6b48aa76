/*
 * One of the two PackStateManager implementations, holding the session store, extractor and
 * notifier; it only keeps the references its constructor receives.
 */
package app.assetpack;

public final class PackDownloadHelper implements PackStateManager {

    public final SessionStore sessions;
    public final PackExtractor extractor;
    public final PackNotifier notifier;

    public PackDownloadHelper(SessionStore sessions, PackExtractor extractor, PackNotifier notifier) {
        this.sessions = sessions;
        this.extractor = extractor;
        this.notifier = notifier;
    }
}
