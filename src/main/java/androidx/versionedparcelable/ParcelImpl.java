/*
 * Parcels one wrapped Parcelable with writeParcelable and reads it back with readParcelable using
 * this class's loader, so the class name comes before the data.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

/** Wraps one Parcelable, written with its class name. */
public final class ParcelImpl extends BaseParcelable {
    public static final Creator<ParcelImpl> CREATOR = new ParcelableCreatorByType(14);
    public final Parcelable item;

    public ParcelImpl(Parcel in) {
        item = in.readParcelable(ParcelImpl.class.getClassLoader());
    }

    @Override
    public final void writeToParcel(Parcel out, int f) {
        out.writeParcelable(item, f);
    }
}
