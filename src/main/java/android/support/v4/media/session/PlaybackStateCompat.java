/*
 * Parcels a playback snapshot. The constructor and writeToParcel use the same field order and
 * types: int, long, float, long, long.
 */
package android.support.v4.media.session;

import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

public final class PlaybackStateCompat extends BaseParcelable {
    public static final Creator<PlaybackStateCompat> CREATOR = new ParcelableCreatorByType(8);
    public final int state;
    public final long position;
    public final float speed;
    public final long updateTime, actions;

    public PlaybackStateCompat(Parcel in) {
        state = in.readInt();
        position = in.readLong();
        speed = in.readFloat();
        updateTime = in.readLong();
        actions = in.readLong();
    }

    @Override
    public final void writeToParcel(Parcel out, int f) {
        // The types must match as well as the order: writing position as an int would shift every
        // later read by four bytes.
        out.writeInt(state);
        out.writeLong(position);
        out.writeFloat(speed);
        out.writeLong(updateTime);
        out.writeLong(actions);
    }
}
