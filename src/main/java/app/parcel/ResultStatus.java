/*
 * A Parcelable status that writes its name, code and long value as fields 1, 2 and 3 in that
 * order, which differs from the constructor's argument order of value, name, code.
 */
package app.parcel;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

public final class ResultStatus extends BaseParcelable {
    public static final Creator<ResultStatus> CREATOR = new ParcelableCreatorByType(29);
    public final long value;
    public final String name;
    public final int code;

    public ResultStatus(long value, String name, int code) {
        this.value = value;
        this.name = name;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeString(out, 1, name);
        writeInt(out, 2, code);
        writeLong(out, 3, value);
        finishObjectHeader(out, s);
    }
}
