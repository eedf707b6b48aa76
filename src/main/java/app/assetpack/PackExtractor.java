/*
 * Gathers the collaborators that extraction draws on: sessions, the d4 FactoryProvider, the asset
 * pack supplier, progress reporting, download control, verification, notifications, split
 * installation and sync. It only stores the references given to its constructor, and its fields
 * are public and final, so other code reads them directly.
 */
package app.assetpack;

import d4.FactoryProvider;

public final class PackExtractor {

    public final SessionStore sessions;
    public final FactoryProvider params;
    public final AssetPackSupplier supplier;
    public final ProgressReporter reporter;
    public final DownloadController download;
    public final VerificationHelper verification;
    public final NotificationHelper notifications;
    public final SplitInstaller installer;
    public final PackSyncHelper sync;

    public PackExtractor(SessionStore sessions, FactoryProvider params, AssetPackSupplier supplier, ProgressReporter reporter,
            DownloadController download, VerificationHelper verification, NotificationHelper notifications,
            SplitInstaller installer, PackSyncHelper sync) {
        this.sessions = sessions;
        this.params = params;
        this.supplier = supplier;
        this.reporter = reporter;
        this.download = download;
        this.verification = verification;
        this.notifications = notifications;
        this.installer = installer;
        this.sync = sync;
    }
}
