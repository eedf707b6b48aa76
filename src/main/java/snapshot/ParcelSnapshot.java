/*
 * Holds a parcel's raw byte array and writes it back unchanged, with no object header; the Parcel
 * byte-array format puts the length before the bytes.
 */
package snapshot;

import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

public final class ParcelSnapshot extends BaseParcelable {
    public static final Creator<ParcelSnapshot> CREATOR = new ParcelableCreatorByType(9);
    public final byte[] bytes;

    public ParcelSnapshot(Parcel in) {
        bytes = in.createByteArray();
    }

    @Override
    public final void writeToParcel(Parcel out, int f) {
        out.writeByteArray(bytes);
    }
}
