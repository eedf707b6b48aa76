/*
 * Wraps one Bundle and parcels it as an object with a single field.
 */
package bundles;

import static app.session.SafeParcelWriter.*;

import android.os.Bundle;
import android.os.Parcel;

import app.parcel.ParcelCreators;
import base.BaseParcelable;

public final class BundleHolder extends BaseParcelable {
    public static final Creator<BundleHolder> CREATOR = new ParcelCreators(18);
    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }

    // The bundle is field 2; the reader skips field 1, so it is never written.
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // A null bundle still gets its field, written as size 0.
        int s = beginObjectHeader(out, 20293);
        writeBundle(out, 2, bundle);
        // Fills in the object size once the field is written.
        finishObjectHeader(out, s);
    }
}
