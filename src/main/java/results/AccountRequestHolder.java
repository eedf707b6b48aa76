/*
 * Parcels a version code and a nested AccountRequest as fields 1 and 2 of one object; the request
 * writes its own object header inside field 2.
 */
package results;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;

import app.parcel.ParcelCreators;
import base.BaseParcelable;
import service.AccountRequest;

public final class AccountRequestHolder extends BaseParcelable {
    public static final Creator<AccountRequestHolder> CREATOR = new ParcelCreators(16);
    public final int versionCode;
    public final AccountRequest request;

    public AccountRequestHolder(int versionCode, AccountRequest request) {
        this.versionCode = versionCode;
        this.request = request;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeInt(out, 1, versionCode);
        // Read back with SafeParcelReader.createParcelable and AccountRequest.CREATOR, which
        // returns null for a size-0 field.
        writeParcelable(out, 2, request, flags);
        finishObjectHeader(out, s);
    }
}
