/*
 * Parcels a name and an int value in a fixed order.
 */
package item;

import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

/** Its creator reads the name through this constructor, then sets value from the int after it. */
public final class ParcelableItem extends BaseParcelable {
    public static final Creator<ParcelableItem> CREATOR = new ParcelableCreatorByType(10);
    public final String name;
    public int value;

    public ParcelableItem(Parcel in) {
        name = in.readString();
    }

    @Override
    public final void writeToParcel(Parcel out, int f) {
        // The name must come before the value. The constructor reads only the name, so the order
        // here has to match the creator's reads.
        out.writeString(name);
        out.writeInt(value);
    }
}
