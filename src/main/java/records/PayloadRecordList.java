/*
 * Wraps a list of PayloadRecord values as a parcelable whose only field, id 1, holds the typed
 * list inside one object header.
 */
package records;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;

import app.parcel.ParcelCreators;
import base.BaseParcelable;

import java.util.List;

public final class PayloadRecordList extends BaseParcelable {
    public static final Creator<PayloadRecordList> CREATOR = new ParcelCreators(11);
    /**
     * The list is stored by reference, so writeTypedList writes whatever it holds when
     * writeToParcel runs.
     */
    public final List<PayloadRecord> records;

    public PayloadRecordList(List<PayloadRecord> records) {
        this.records = records;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeTypedList(out, 1, records);
        // Every field must be written between beginObjectHeader and this call, which takes back
        // the position s that the opening call returned.
        finishObjectHeader(out, s);
    }
}
