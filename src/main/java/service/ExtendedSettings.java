/*
 * Parcels extras, a ResultStatus array, an int and a nested ConfigParams as fields 1 to 4 of one
 * object.
 */
package service;

import static app.session.SafeParcelWriter.*;

import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import app.parcel.ResultStatus;
import base.BaseParcelable;

/** Built empty by its creator, which then fills the fields. */
public final class ExtendedSettings extends BaseParcelable {
    public static final Creator<ExtendedSettings> CREATOR = new ParcelableCreatorByType(25);
    /**
     * No constructor assigns these public fields, so each must be set before writeToParcel; value
     * otherwise stays 0 and the rest stay null.
     */
    public Bundle extras;
    public ResultStatus[] statuses;
    public int value;
    public ConfigParams configParams;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeBundle(out, 1, extras);
        writeTypedArray(out, 2, statuses, flags);
        writeInt(out, 3, value);
        writeParcelable(out, 4, configParams, flags);
        finishObjectHeader(out, s);
    }
}
