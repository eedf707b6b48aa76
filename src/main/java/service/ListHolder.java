/*
 * Parcels a code and a list of ItemDetails as fields 1 and 2 of one object.
 */
package service;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

import java.util.List;

public final class ListHolder extends BaseParcelable {
    public static final Creator<ListHolder> CREATOR = new ParcelableCreatorByType(20);
    public final int code;
    public final List<ItemDetails> items;

    public ListHolder(int code, List<ItemDetails> items) {
        this.code = code;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeInt(out, 1, code);
        // Each ItemDetails in the list writes its own object header; read the list back with
        // createTypedList and ItemDetails.CREATOR.
        writeTypedList(out, 2, items);
        finishObjectHeader(out, s);
    }
}
