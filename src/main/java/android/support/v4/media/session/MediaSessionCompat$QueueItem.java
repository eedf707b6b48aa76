/*
 * Parcels a queue entry as the description's framework form followed by a long id; the parcel
 * constructor reads them in that same order.
 */
package android.support.v4.media.session;

import android.os.Parcel;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

/** One queue entry: its description, then its queue id. */
public final class MediaSessionCompat$QueueItem extends BaseParcelable {
    public static final Creator<MediaSessionCompat$QueueItem> CREATOR = new ParcelableCreatorByType(4);
    public final MediaDescriptionCompat description;
    public final long id;

    public MediaSessionCompat$QueueItem(Parcel in) {
        description = MediaDescriptionCompat.CREATOR.createFromParcel(in);
        // The id is read after the description, because the description's creator consumes its
        // bytes first.
        id = in.readLong();
    }

    @Override
    public final void writeToParcel(Parcel out, int f) {
        description.writeToParcel(out, f);
        out.writeLong(id);
    }
}
