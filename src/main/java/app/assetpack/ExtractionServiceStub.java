/*
 * Binder stub for the asset pack extraction service interface: it registers the interface
 * descriptor with BinderStub and holds the storage, state tracker, session store and notifier it
 * works with, plus a tagged logger.
 */
package app.assetpack;

import android.content.Context;

import d4.BinderStub;
import d4.TagLogger;

public final class ExtractionServiceStub extends BinderStub {

    public final Context context;
    public final PackNotifier fileProcessor;
    public final TagLogger logger;
    public final PackSessionStore packLocator;
    public final PackStorage storage;
    public final PackStateTracker serviceState;

    public ExtractionServiceStub(Context context, PackStorage packStorage, PackStateTracker packStateTracker, PackSessionStore packSessionStore, PackNotifier packFileProcessor) {
        // The descriptor string has to match the one the calling side uses for this interface.
        super("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService", 1);
        this.logger = new TagLogger("AssetPackExtractionService", 0);
        this.context = context;
        this.storage = packStorage;
        this.serviceState = packStateTracker;
        this.packLocator = packSessionStore;
        this.fileProcessor = packFileProcessor;
    }
}
