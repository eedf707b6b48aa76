/*
 * Exposes the holder's context directly and as a Factory, reading holder.context on each call.
 */
package app.assetpack;

import android.content.Context;

import d4.Factory;

public final class ContextSupplier implements Factory {

    public final AppContextHolder holder;

    public ContextSupplier(AppContextHolder holder) {
        this.holder = holder;
    }

    public final Context getContext() {
        return holder.context;
    }

    @Override
    public final Object get() {
        // get() returns the same Context as getContext(), typed as Object for Factory users.
        return getContext();
    }
}
