/*
 * Seven values of mixed types, including a byte payload and a Bundle, written as one header-framed
 * parcel object with ids 1 to 7 in constructor order.
 */
package records;

import static app.session.SafeParcelWriter.*;

import android.os.Bundle;
import android.os.Parcel;

import app.parcel.ParcelCreators;
import base.BaseParcelable;

public final class PayloadRecord extends BaseParcelable {
    public static final Creator<PayloadRecord> CREATOR = new ParcelCreators(9);
    public final long id;
    public final byte[] payload;
    public final String url;
    public final Bundle headers;
    public final int kind;
    public final long time;
    public final String tag;

    public PayloadRecord(long id, byte[] payload, String url, Bundle headers, int kind, long time, String tag) {
        this.id = id;
        this.payload = payload;
        this.url = url;
        this.headers = headers;
        this.kind = kind;
        this.time = time;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // All seven fields are written between begin and finish, and s links the two calls.
        int s = beginObjectHeader(out, 20293);
        writeLong(out, 1, id);
        // The payload array goes in as a byte-array field under id 2.
        writeByteArray(out, 2, payload);
        writeString(out, 3, url);
        // headers is written as a Bundle field under id 4.
        writeBundle(out, 4, headers);
        writeInt(out, 5, kind);
        writeLong(out, 6, time);
        writeString(out, 7, tag);
        finishObjectHeader(out, s);
    }
}
