/*
 * Parcels a list of strings together with a text value, writing the list as field 1 and the text
 * as field 2.
 */
package results;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;

import app.parcel.ParcelCreators;
import base.BaseParcelable;

import java.util.List;

public final class StringListResult extends BaseParcelable {
    public static final Creator<StringListResult> CREATOR = new ParcelCreators(15);
    public final String text;
    public final List<String> strings;

    // The arguments are fields 2 and 1.
    public StringListResult(String text, List<String> strings) {
        this.text = text;
        this.strings = strings;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        // The list is held by reference, so any change made to it before this call shows up in the
        // parcel.
        writeStringList(out, 1, strings);
        writeString(out, 2, text);
        finishObjectHeader(out, s);
    }
}
