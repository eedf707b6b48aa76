/*
 * A Parcelable connection outcome. It writes version code, status code, resolution intent and
 * message as fields 1 to 4, between beginObjectHeader and finishObjectHeader.
 */
package app.parcel;

import static app.session.SafeParcelWriter.*;

import android.app.PendingIntent;
import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

public final class ConnectionResult extends BaseParcelable {
    public static final Creator<ConnectionResult> CREATOR = new ParcelableCreatorByType(28);
    public final int versionCode, statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int versionCode, int statusCode, PendingIntent resolution, String message) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The value from beginObjectHeader is handed to finishObjectHeader after the last field,
        // so every field written between the two calls belongs to this object.
        int s = beginObjectHeader(out, 20293);
        writeInt(out, 1, versionCode);
        writeInt(out, 2, statusCode);
        writeParcelable(out, 3, resolution, flags);
        writeString(out, 4, message);
        finishObjectHeader(out, s);
    }
}
