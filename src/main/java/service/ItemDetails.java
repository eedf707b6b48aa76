/*
 * Parcels nine values as fields 1 to 9 of one object, in constructor order: three ints, a start
 * and an end long, a name and a detail string, then two more ints.
 */
package service;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

public final class ItemDetails extends BaseParcelable {
    public static final Creator<ItemDetails> CREATOR = new ParcelableCreatorByType(21);
    public final int first, second, third;
    public final long start, end;
    public final String name, detail;
    public final int fourth, fifth;

    public ItemDetails(int first, int second, int third, long start, long end, String name, String detail, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.start = start;
        this.end = end;
        this.name = name;
        this.detail = detail;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeInt(out, 1, first);
        writeInt(out, 2, second);
        writeInt(out, 3, third);
        // Ids 4 and 5 hold 8-byte longs, so readLong must read them; readInt would fail its size
        // check there.
        writeLong(out, 4, start);
        writeLong(out, 5, end);
        // The strings at ids 6 and 7 are variable-size, and createString returns null for an empty
        // field.
        writeString(out, 6, name);
        writeString(out, 7, detail);
        writeInt(out, 8, fourth);
        writeInt(out, 9, fifth);
        finishObjectHeader(out, s);
    }
}
