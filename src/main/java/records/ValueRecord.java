/*
 * Parcels a named, timestamped value whose payload sits in one of four nullable slots: a Long, a
 * Float, a String or a Double. Version, name and timestamp always go out as fields 1 to 3. Each
 * boxed slot is written by hand, so a null becomes a size-0 field instead of failing on unboxing.
 * The two string fields go through writeString.
 */
package records;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;

import app.parcel.ParcelCreators;
import base.BaseParcelable;

/** A named value; at most one of the boxed and string values is usually set, the rest null. */
public final class ValueRecord extends BaseParcelable {
    public static final Creator<ValueRecord> CREATOR = new ParcelCreators(12);
    public final int versionCode;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final Float floatValue;
    public final String stringValue, origin;
    public final Double doubleValue;

    public ValueRecord(int versionCode, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.versionCode = versionCode;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        this.floatValue = floatValue;
        this.stringValue = stringValue;
        this.origin = origin;
        this.doubleValue = doubleValue;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeInt(out, 1, versionCode);
        writeString(out, 2, name);
        writeLong(out, 3, timestamp);
        // A null boxed value is an empty field, which reads back as null.
        if (longValue == null) writeHeader(out, 4, 0); else writeLong(out, 4, longValue);
        if (floatValue == null) {
            writeHeader(out, 5, 0);
        } else {
            // From the writeHeader calls paired with the writes that follow, the third argument is
            // the payload size in bytes: 4 here, matching the float written next.
            writeHeader(out, 5, 4);
            out.writeFloat(floatValue);
        }
        writeString(out, 6, stringValue);
        writeString(out, 7, origin);
        if (doubleValue == null) {
            writeHeader(out, 8, 0);
        } else {
            // Same pattern with 8 bytes for the double; if the declared size disagreed with the
            // bytes written, the reader would find the next header at the wrong position.
            writeHeader(out, 8, 8);
            out.writeDouble(doubleValue);
        }
        finishObjectHeader(out, s);
    }
}
