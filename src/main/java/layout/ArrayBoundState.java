/*
 * Parcels two ints, a flag and an optional int array, all as ints in a fixed order.
 */
package layout;

import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

public final class ArrayBoundState extends BaseParcelable {
    public static final Creator<ArrayBoundState> CREATOR = new ParcelableCreatorByType(12);
    public int firstValue, secondValue;
    public boolean flag;
    public int[] values;

    // The creator reads a count first and then readIntArray, which reads its own length again.
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(firstValue);
        out.writeInt(secondValue);
        // The flag is written as the int 1 or 0.
        out.writeInt(flag ? 1 : 0);
        // A null array and an empty array both write just a 0 count. Example: values {4, 7} writes
        // 2, and then writeIntArray writes 2, 4, 7.
        if (values != null && values.length > 0) {
            out.writeInt(values.length);
            out.writeIntArray(values);
        } else {
            out.writeInt(0);
        }
    }
}
