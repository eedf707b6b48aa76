/*
 * Parcels a version code, two flags and two ints as fields 1 to 5 of one object, in constructor
 * order.
 */
package service;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

public final class FlagConfig extends BaseParcelable {
    public static final Creator<FlagConfig> CREATOR = new ParcelableCreatorByType(24);
    public final int versionCode;
    public final boolean firstFlag, secondFlag;
    public final int secondValue, thirdValue;

    public FlagConfig(int versionCode, boolean firstFlag, boolean secondFlag, int secondValue, int thirdValue) {
        this.versionCode = versionCode;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeInt(out, 1, versionCode);
        // Each boolean is its own field, so readBoolean runs once for id 2 and once for id 3, each
        // time taking any nonzero int as true.
        writeBoolean(out, 2, firstFlag);
        writeBoolean(out, 3, secondFlag);
        // Despite their names, secondValue and thirdValue sit at ids 4 and 5, after the two flags.
        writeInt(out, 4, secondValue);
        writeInt(out, 5, thirdValue);
        finishObjectHeader(out, s);
    }
}
