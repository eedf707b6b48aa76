/*
 * Holds the collaborators of the asset pack manager exactly as they are passed in. The constructor
 * makes no checks and no copies. The FactoryProvider fields are kept as providers rather than
 * values, so each use decides when to call them.
 */
package app.assetpack;

import android.content.Context;

import d4.FactoryProvider;

public final class AssetPackManagerImpl {

    public final Context context;
    public final SessionStore sessions;
    public final PackExtractor extractor;
    public final FactoryProvider executor;
    public final PackProgressMap progress;
    public final PackStateManager stateManager;
    public final FactoryProvider tasks;
    public final FactoryProvider clock;
    public final StorageDirProvider dirs;

    /**
     * Every argument is stored by reference, and a null argument is stored as null.
     */
    public AssetPackManagerImpl(Context context, SessionStore sessions, PackExtractor extractor, FactoryProvider executor,
            PackProgressMap progress, PackStateManager stateManager, FactoryProvider tasks, FactoryProvider clock,
            StorageDirProvider dirs) {
        this.context = context;
        this.sessions = sessions;
        this.extractor = extractor;
        this.executor = executor;
        this.progress = progress;
        this.stateManager = stateManager;
        this.tasks = tasks;
        this.clock = clock;
        this.dirs = dirs;
    }
}
