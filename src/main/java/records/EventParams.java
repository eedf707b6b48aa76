/*
 * Wraps one Bundle as a header-framed parcel object, with the bundle under id 2 rather than 1.
 */
package records;

import static app.session.SafeParcelWriter.*;

import android.os.Bundle;
import android.os.Parcel;

import app.parcel.ParcelCreators;
import base.BaseParcelable;

public final class EventParams extends BaseParcelable {
    public static final Creator<EventParams> CREATOR = new ParcelCreators(6);
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        // Id 2 differs from BundleRecord's id 1, even though both wrap only a bundle.
        writeBundle(out, 2, bundle);
        finishObjectHeader(out, s);
    }
}
