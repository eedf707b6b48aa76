/*
 * Shared singleton ClientOptions with fixed identity semantics.
 */
package app.util;

import api.ClientOptions;

import app.assetpack.AssetPackUtils;

import java.util.Arrays;

public final class DefaultOptions implements ClientOptions {
    public static final DefaultOptions INSTANCE = new DefaultOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof DefaultOptions)) return false;

        // Apart from the type check, every comparison passes the same null arguments, so the
        // result never depends on either object's state.
        return AssetPackUtils.equalsNullSafe(null, null)
                && AssetPackUtils.equalsNullSafe(null, null)
                && AssetPackUtils.equalsNullSafe(null, null)
                && AssetPackUtils.equalsNullSafe(null, null)
                && AssetPackUtils.equalsNullSafe(null, null);
    }

    @Override
    public final int hashCode() {
        // The hash comes from a constant nine-element array, so every instance hashes alike and
        // matches equals.
        return Arrays.hashCode(new Object[] {
                Boolean.FALSE,
                Boolean.FALSE,
                null,
                Boolean.FALSE,
                Boolean.FALSE,
                null,
                null,
                null,
                null,
        });
    }
}
