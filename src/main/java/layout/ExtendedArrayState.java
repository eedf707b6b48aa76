/*
 * Parcels two ints, two sized int arrays, three flags and a list in a fixed order.
 */
package layout;

import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import java.util.List;

import base.BaseParcelable;

/** Each array's length must equal its size field when that size is positive. */
public final class ExtendedArrayState extends BaseParcelable {
    public static final Creator<ExtendedArrayState> CREATOR = new ParcelableCreatorByType(13);
    public int firstValue, secondValue, firstSize;
    public int[] firstValues;
    public int secondSize;
    public int[] secondValues;
    public boolean firstFlag, secondFlag, thirdFlag;
    public List items;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(firstValue);
        out.writeInt(secondValue);
        out.writeInt(firstSize);
        // An array follows only when its size is positive, and writeIntArray adds its own length.
        // Example: firstSize 2 with {5, 6} writes 2, then 2, 5, 6; firstSize 0 writes only the 0.
        if (firstSize > 0) out.writeIntArray(firstValues);
        out.writeInt(secondSize);
        if (secondSize > 0) out.writeIntArray(secondValues);
        // Each flag is written as the int 1 or 0.
        out.writeInt(firstFlag ? 1 : 0);
        out.writeInt(secondFlag ? 1 : 0);
        out.writeInt(thirdFlag ? 1 : 0);
        out.writeList(items);
    }
}
