/*
 * Parcels a code with a start and an end long as three fields of one object: start as id 1, code
 * as id 2, end as id 3.
 */
package records;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;

import app.parcel.ParcelCreators;
import base.BaseParcelable;

public final class RangeRecord extends BaseParcelable {
    public static final Creator<RangeRecord> CREATOR = new ParcelCreators(3);
    public final int code;
    public final long start, end;

    // The arguments are fields 2, 1 and 3.
    public RangeRecord(int code, long start, long end) {
        this.code = code;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        // Read back by id, the longs at ids 1 and 3 must be exactly 8 bytes for readLong, and the
        // int at id 2 exactly 4 bytes for readInt; any other size throws in checkSize.
        writeLong(out, 1, start);
        writeInt(out, 2, code);
        writeLong(out, 3, end);
        finishObjectHeader(out, s);
    }
}
