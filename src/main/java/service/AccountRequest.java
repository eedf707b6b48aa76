/*
 * Parcels an account request as one object, writing a version code, an Account, a session id and a
 * GoogleSignInAccount as fields 1 to 4 in constructor order. Both account objects are nested
 * through writeParcelable.
 */
package service;

import static app.session.SafeParcelWriter.*;

import android.accounts.Account;
import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountRequest extends BaseParcelable {
    public static final Creator<AccountRequest> CREATOR = new ParcelableCreatorByType(22);
    public final int versionCode;
    public final Account account;
    public final int sessionId;
    public final GoogleSignInAccount signInAccount;

    public AccountRequest(int versionCode, Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this.versionCode = versionCode;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeInt(out, 1, versionCode);
        writeParcelable(out, 2, account, flags);
        // sessionId sits between the two nested parcelables as a plain 4-byte int field, which
        // readInt reads back.
        writeInt(out, 3, sessionId);
        writeParcelable(out, 4, signInAccount, flags);
        finishObjectHeader(out, s);
    }
}
