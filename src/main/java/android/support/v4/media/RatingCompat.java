/*
 * Holds a rating value and its style; both are fixed at construction and parcelled as an int
 * followed by a float.
 */
package android.support.v4.media;

import android.os.Parcel;

import base.BaseParcelable;

public final class RatingCompat extends BaseParcelable {
    public static final Creator<RatingCompat> CREATOR = new ParcelableCreatorByType(3);
    public final float value;
    public final int style;

    RatingCompat(float value, int style) {
        // No range check is made: any float and any style code are stored as given.
        this.value = value;
        this.style = style;
    }

    // The style goes before the value, the order the creator reads them.
    @Override
    public final void writeToParcel(Parcel out, int f) {
        out.writeInt(style);
        out.writeFloat(value);
    }
}
