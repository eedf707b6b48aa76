/*
 * An event name, its parameters, an origin and a timestamp, written as a header-framed parcel
 * object with EventParams nested inside.
 */
package records;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;

import app.parcel.ParcelCreators;
import base.BaseParcelable;

/** Fields 2 to 5. */
public final class EventRecord extends BaseParcelable {
    public static final Creator<EventRecord> CREATOR = new ParcelCreators(7);
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public EventRecord(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeString(out, 2, name);
        // params has its own header framing and is written through writeParcelable with the
        // caller's flags.
        writeParcelable(out, 3, params, flags);
        writeString(out, 4, origin);
        // timestamp is a long and is the last field before the header is finished.
        writeLong(out, 5, timestamp);
        finishObjectHeader(out, s);
    }
}
