/*
 * Parcels a version code with a ConnectionResult and a ServiceRequest as fields 1, 2 and 3 of one
 * object, with each nested value framed as its own field.
 */
package results;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;

import app.parcel.ConnectionResult;
import app.parcel.ParcelCreators;
import base.BaseParcelable;
import service.ServiceRequest;

public final class ConnectionResponse extends BaseParcelable {
    public static final Creator<ConnectionResponse> CREATOR = new ParcelCreators(17);
    public final int versionCode;
    public final ConnectionResult result;
    public final ServiceRequest request;

    public ConnectionResponse(int versionCode, ConnectionResult result, ServiceRequest request) {
        this.versionCode = versionCode;
        this.result = result;
        this.request = request;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeInt(out, 1, versionCode);
        writeParcelable(out, 2, result, flags);
        // The nested request carries its own object header, so a reader must jump to the outer
        // field's end after reading it, as SafeParcelReader.createParcelable does.
        writeParcelable(out, 3, request, flags);
        finishObjectHeader(out, s);
    }
}
