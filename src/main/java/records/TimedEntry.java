/*
 * Parcels a time, a name and a code as one object, with the name as field 1, the time as 2 and the
 * code as 3.
 */
package records;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;

import app.parcel.ParcelCreators;
import base.BaseParcelable;

public final class TimedEntry extends BaseParcelable {
    public static final Creator<TimedEntry> CREATOR = new ParcelCreators(8);
    public final long time;
    public final String name;
    public final int code;

    // The arguments are fields 2, 1 and 3.
    public TimedEntry(long time, String name, int code) {
        this.time = time;
        this.name = name;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        // The name is variable-size; SafeParcelReader.createString reads field 1 back and returns
        // null when its size is 0.
        writeString(out, 1, name);
        writeLong(out, 2, time);
        writeInt(out, 3, code);
        finishObjectHeader(out, s);
    }
}
