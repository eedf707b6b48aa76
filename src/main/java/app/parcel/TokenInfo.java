/*
 * A Parcelable token record that writes the token, binder and two booleans as fields 1 to 4,
 * between beginObjectHeader and finishObjectHeader. The flags argument is not used, because no
 * field here is itself a Parcelable.
 */
package app.parcel;

import static app.session.SafeParcelWriter.*;

import android.os.IBinder;
import android.os.Parcel;

import base.BaseParcelable;

public final class TokenInfo extends BaseParcelable {
    public static final Creator<TokenInfo> CREATOR = new ParcelCreators(2);
    public final String token;
    public final IBinder binder;
    public final boolean first, second;

    // The arguments are fields 1 to 4 in order.
    public TokenInfo(String token, IBinder binder, boolean first, boolean second) {
        this.token = token;
        this.binder = binder;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeString(out, 1, token);
        writeIBinder(out, 2, binder);
        writeBoolean(out, 3, first);
        writeBoolean(out, 4, second);
        finishObjectHeader(out, s);
    }
}
