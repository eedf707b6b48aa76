/*
 * Adapts a ProviderSupplier to Provider; each get() forwards to the store's b() and returns its
 * result.
 */
package d4;

import app.assetpack.ProviderSupplier;

/** Defers to a memoizing store, so the value is built only when get() is first called. */
public final class FactoryProvider implements Provider {

    public final ProviderSupplier store;

    public FactoryProvider(ProviderSupplier store) {
        this.store = store;
    }

    @Override
    public final Object get() {
        return store.b();
    }
}
