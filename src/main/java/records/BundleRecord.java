/*
 * Wraps one Bundle as a header-framed parcel object, with the bundle as field 1.
 */
package records;

import static app.session.SafeParcelWriter.*;

import android.os.Bundle;
import android.os.Parcel;

import app.parcel.ParcelCreators;
import base.BaseParcelable;

public final class BundleRecord extends BaseParcelable {
    public static final Creator<BundleRecord> CREATOR = new ParcelCreators(5);
    public final Bundle bundle;

    public BundleRecord(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Field writes go between beginObjectHeader and finishObjectHeader, which takes the value
        // that begin returned.
        int s = beginObjectHeader(out, 20293);
        writeBundle(out, 1, bundle);
        finishObjectHeader(out, s);
    }
}
