/*
 * Parcels a single IBinder by writing it raw, with no header, so the parcel holds just the binder.
 */
package holder;

import android.os.IBinder;
import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

/** A bare binder with no safe-parcel header around it. */
public final class BinderHolder extends BaseParcelable {
    public static final Creator<BinderHolder> CREATOR = new ParcelableCreatorByType(17);
    public final IBinder binder;

    public BinderHolder(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel out, int f) {
        // The flags argument is unused; only the binder reference goes into the parcel.
        out.writeStrongBinder(binder);
    }
}
