/*
 * Groups the store, the main handler, the provider supplier and a listener set.
 */
package c4;

import android.os.Handler;

import app.assetpack.ProviderSupplier;
import com.google.android.play.core.assetpacks.bs;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

/** Applies pack-state bundles to g and tells listeners on l's thread; m yields the follow-up work. */
public final class PackStateDispatcher {

    public final LockedSessionStore g;
    public final Handler l;
    public final ProviderSupplier m;
    /**
     * The set ignores duplicate listeners and lets a notification iterate while listeners change.
     */
    public final Set<Consumer<bs>> listeners = new CopyOnWriteArraySet<>();

    public PackStateDispatcher(LockedSessionStore g, Handler l, ProviderSupplier m) {
        this.g = g;
        this.l = l;
        this.m = m;
    }
}
