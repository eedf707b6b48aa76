/*
 * Groups the store, the listener holder and the provider supplier used for pack-state updates.
 */
package c4;

import app.assetpack.ProviderSupplier;

public final class PackStateForwarder {

    public final LockedSessionStore a;
    public final PackStateListeners e;
    public final ProviderSupplier g;

    public PackStateForwarder(LockedSessionStore a, PackStateListeners e, ProviderSupplier g) {
        this.a = a;
        this.e = e;
        this.g = g;
    }
}
