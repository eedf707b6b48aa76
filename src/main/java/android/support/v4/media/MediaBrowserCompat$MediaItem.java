/*
 * Parcels a media item as an int of flags followed by the description's own parcel form; the
 * parcel constructor reads them back in the same order.
 */
package android.support.v4.media;

import android.os.Parcel;

import base.BaseParcelable;

/** A browsable or playable media entry: flags, then its description. */
public final class MediaBrowserCompat$MediaItem extends BaseParcelable {
    public static final Creator<MediaBrowserCompat$MediaItem> CREATOR = new ParcelableCreatorByType(0);
    public final int flags;
    public final MediaDescriptionCompat description;

    MediaBrowserCompat$MediaItem(Parcel in) {
        flags = in.readInt();
        // The description is read inline through its creator, not with readParcelable, so no class
        // name sits between the two fields.
        description = MediaDescriptionCompat.CREATOR.createFromParcel(in);
    }

    @Override
    public final void writeToParcel(Parcel out, int f) {
        out.writeInt(flags);
        description.writeToParcel(out, f);
    }
}
