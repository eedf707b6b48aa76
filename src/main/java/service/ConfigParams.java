/*
 * Parcels a FlagConfig, two flags, two int arrays and an int as fields 1 to 6 of one object; the
 * FlagConfig is nested with its own object header.
 */
package service;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

public final class ConfigParams extends BaseParcelable {
    public static final Creator<ConfigParams> CREATOR = new ParcelableCreatorByType(26);
    public final FlagConfig flagConfig;
    public final boolean firstFlag, secondFlag;
    public final int[] firstArray;
    public final int value;
    public final int[] secondArray;

    public ConfigParams(FlagConfig flagConfig, boolean firstFlag, boolean secondFlag, int[] firstArray, int value, int[] secondArray) {
        this.flagConfig = flagConfig;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstArray = firstArray;
        this.value = value;
        this.secondArray = secondArray;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeParcelable(out, 1, flagConfig, flags);
        // SafeParcelReader.readBoolean reads each flag back and treats any nonzero int as true.
        writeBoolean(out, 2, firstFlag);
        writeBoolean(out, 3, secondFlag);
        // The arrays are held by reference and written as they stand when writeToParcel runs; the
        // int value sits between them at id 5.
        writeIntArray(out, 4, firstArray);
        writeInt(out, 5, value);
        writeIntArray(out, 6, secondArray);
        finishObjectHeader(out, s);
    }
}
