/*
 * Parcels a service request as one object, writing a version code, an account-accessor binder, a
 * ConnectionResult and two flags as fields 1 to 5.
 */
package service;

import static app.session.SafeParcelWriter.*;

import android.os.IBinder;
import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import app.parcel.ConnectionResult;
import base.BaseParcelable;

public final class ServiceRequest extends BaseParcelable {
    public static final Creator<ServiceRequest> CREATOR = new ParcelableCreatorByType(23);
    public final int versionCode;
    public final IBinder accountAccessor;
    public final ConnectionResult result;
    public final boolean first, second;

    public ServiceRequest(int versionCode, IBinder accountAccessor, ConnectionResult result, boolean first, boolean second) {
        this.versionCode = versionCode;
        this.accountAccessor = accountAccessor;
        this.result = result;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeInt(out, 1, versionCode);
        // The binder is written as a binder object, not as data, so readIBinder reads it back and
        // returns null for an empty field.
        writeIBinder(out, 2, accountAccessor);
        writeParcelable(out, 3, result, flags);
        // The two flags follow the nested result at ids 4 and 5.
        writeBoolean(out, 4, first);
        writeBoolean(out, 5, second);
        finishObjectHeader(out, s);
    }
}
