/*
 * Parcels a version code, an int result code and an Intent as fields 1 to 3 of one object.
 */
package results;

import static app.session.SafeParcelWriter.*;

import android.content.Intent;
import android.os.Parcel;

import app.parcel.ParcelCreators;
import base.BaseParcelable;

public final class IntentResult extends BaseParcelable {
    public static final Creator<IntentResult> CREATOR = new ParcelCreators(14);
    public final int versionCode, resultCode;
    public final Intent intent;

    public IntentResult(int versionCode, int resultCode, Intent intent) {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeInt(out, 1, versionCode);
        writeInt(out, 2, resultCode);
        // The Intent goes in as a nested parcelable, so reading it back needs
        // SafeParcelReader.createParcelable with Intent.CREATOR.
        writeParcelable(out, 3, intent, flags);
        finishObjectHeader(out, s);
    }
}
