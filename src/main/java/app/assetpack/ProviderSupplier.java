/*
 * Wraps a ValueProvider so that its value is computed lazily on the first b() call; kind is stored
 * but never read here.
 */
package app.assetpack;

import providers.ValueProvider;

/** Kind 7: a memoizing store. The provider runs once, and its result (null included) is kept. */
public final class ProviderSupplier {

    public final ValueProvider provider;
    public final int kind;
    public boolean resolved;
    public Object value;

    public ProviderSupplier(ValueProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    public final synchronized Object b() {
        // The flag, not a null check, marks completion, so a null result stays cached and the
        // provider is never called again.
        if (!resolved) {
            value = provider.get();
            resolved = true;
        }
        return value;
    }
}
