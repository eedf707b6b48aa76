/*
 * Parcels two ints and a flag as three ints in a fixed order, with the flag written as 1 or 0 and
 * no length or header.
 */
package layout;

import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

public final class VersionedFlagState extends BaseParcelable {
    public static final Creator<VersionedFlagState> CREATOR = new ParcelableCreatorByType(11);
    public int firstValue, secondValue;
    public boolean flag;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(firstValue);
        out.writeInt(secondValue);
        out.writeInt(flag ? 1 : 0);
    }
}
