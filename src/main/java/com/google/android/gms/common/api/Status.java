/*
 * Parcels a status as one object: code, message, an optional pending intent and an optional
 * connection result, with ids 1 to 4. A null message, intent or result becomes an empty field.
 */
package com.google.android.gms.common.api;

import static app.session.SafeParcelWriter.*;

import android.app.PendingIntent;
import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import app.parcel.ConnectionResult;
import base.BaseParcelable;

public final class Status extends BaseParcelable {
    public static final Creator<Status> CREATOR = new ParcelableCreatorByType(19);
    public final int code;
    public final String message;
    public final PendingIntent resolution;
    public final ConnectionResult connectionResult;

    public Status(int code, String message, PendingIntent resolution, ConnectionResult connectionResult) {
        this.code = code;
        this.message = message;
        this.resolution = resolution;
        this.connectionResult = connectionResult;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeInt(out, 1, code);
        writeString(out, 2, message);
        // Both objects are written through writeToParcel without a class name.
        writeParcelable(out, 3, resolution, flags);
        writeParcelable(out, 4, connectionResult, flags);
        finishObjectHeader(out, s);
    }
}
