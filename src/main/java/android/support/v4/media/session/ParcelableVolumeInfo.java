/*
 * Parcels five mutable volume fields as ints in a fixed order: type, control type, maximum,
 * current, then audio stream.
 */
package android.support.v4.media.session;

import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

public final class ParcelableVolumeInfo extends BaseParcelable {
    public static final Creator<ParcelableVolumeInfo> CREATOR = new ParcelableCreatorByType(7);
    public int volumeType, controlType, maxVolume, currentVolume, audioStream;

    @Override
    public final void writeToParcel(Parcel out, int f) {
        // Whoever reads this must use the same order, because swapping two writes would silently
        // swap their values.
        out.writeInt(volumeType);
        out.writeInt(controlType);
        out.writeInt(maxVolume);
        out.writeInt(currentVolume);
        out.writeInt(audioStream);
    }
}
