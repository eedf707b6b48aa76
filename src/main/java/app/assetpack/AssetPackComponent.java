/*
 * Wires the asset pack providers once, in the constructor. The construction order follows
 * dependencies: storage needs the context, sessions needs storage, and each switch needs the
 * factories built before it. Lambdas such as () -> progress return the same instance on every
 * call, while () -> new PackLocator() makes a new one each time. The final int of every switch
 * selects its case.
 */
package app.assetpack;

import java.time.Clock;
import java.util.concurrent.Executors;

import d4.Factory;

/**
 * Builds the pack provider graph once. Plain instances are shared through lambdas; the switches
 * build a new object on each get().
 */
public final class AssetPackComponent {

    public final ContextSupplier ctx;
    public final PackProgressMap progress;
    public final StorageDirProvider dirs;
    public final PackStorage storage;
    public final SessionStore sessions;
    public final Factory manager;

    public AssetPackComponent(AppContextHolder holder) {
        ctx = new ContextSupplier(holder);
        progress = new PackProgressMap();
        dirs = new StorageDirProvider();
        // The context is resolved once here, so storage keeps the holder's context as it was at
        // construction.
        storage = new PackStorage(ctx.getContext());
        sessions = new SessionStore(storage);
        // sync and extraction are built first because the extractor switch takes them as
        // arguments.
        Factory sync = new ServiceProviderSwitch(() -> sessions, () -> storage, () -> new PackLocator(), 2);
        Factory extraction = new ServiceProviderSwitch(ctx, () -> progress, () -> dirs, 0);
        Factory extractor = new ManagerProviderSwitch(() -> sessions, extraction, () -> new AssetPackSupplier(),
                () -> new ProgressReporter(), () -> new DownloadController(), () -> new VerificationHelper(),
                () -> new NotificationHelper(), () -> new SplitInstaller(), sync, 1);
        // download wraps extractor, so it has to come after extractor.
        Factory download = new ServiceProviderSwitch(() -> sessions, extractor, () -> new PackNotifier(), 1);
        // Any id outside 0-2 reaches the default case, which picks download or extraction.
        Factory stateManager = new ServiceProviderSwitch(ctx, download, extraction, 3);
        // This top-level switch takes every earlier factory; executor and clock are supplied as
        // lambdas, so each get() calls them again.
        manager = new ManagerProviderSwitch(ctx, () -> sessions, extractor, () -> Executors.newSingleThreadExecutor(),
                () -> progress, stateManager, download, () -> Clock.systemUTC(), () -> dirs, 0);
    }
}
