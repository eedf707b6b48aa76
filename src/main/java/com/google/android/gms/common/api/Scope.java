/*
 * Parcels a scope as an object with its code in field 1 and its name in field 2.
 */
package com.google.android.gms.common.api;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

public final class Scope extends BaseParcelable {
    public static final Creator<Scope> CREATOR = new ParcelableCreatorByType(18);
    public final String name;
    public final int code;

    public Scope(String name, int code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        // The code is written before the name; the ids, not the write order, tell the reader which
        // field is which.
        writeInt(out, 1, code);
        writeString(out, 2, name);
        finishObjectHeader(out, s);
    }
}
