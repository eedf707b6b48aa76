package records;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;

import app.parcel.ParcelCreators;
import base.BaseParcelable;

import java.util.List;

/**
 * Wraps an Integer list as a header-framed parcel object whose single field 1 is a counted
 * sequence of ints.
 */
public final class IntListRecord extends BaseParcelable {
    public static final Creator<IntListRecord> CREATOR = new ParcelCreators(10);
    public final List<Integer> values;

    public IntListRecord(List<Integer> values) {
        this.values = values;
    }

    // A null list is an empty field; otherwise a count, then that many ints.
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        if (values == null) {
            writeHeader(out, 1, 0);
        } else {
            // The list gets its own header under id 1, closed with finishObjectHeader(out, f)
            // before the outer header is closed. Example: [3, 9] writes the field header, then 2,
            // 3, 9.
            int f = beginObjectHeader(out, 1);
            out.writeInt(values.size());
            // Each element is unboxed, so the elements must not be null.
            for (Integer v : values) out.writeInt(v);
            finishObjectHeader(out, f);
        }
        finishObjectHeader(out, s);
    }
}
