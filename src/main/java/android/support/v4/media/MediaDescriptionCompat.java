/*
 * Holds the fields of a media description and parcels them in the framework MediaDescription
 * format. When a framework object is attached, it is written unchanged. Otherwise a new one is
 * built from the fields on every write. The constructor stores references, so extras and the icon
 * bitmap stay shared with the caller.
 */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import base.BaseParcelable;

/** Parcels as a framework MediaDescription, which is what its creator reads. */
public final class MediaDescriptionCompat extends BaseParcelable {
    public static final Creator<MediaDescriptionCompat> CREATOR = new ParcelableCreatorByType(1);
    public final String mediaId;
    public final CharSequence title, subtitle, description;
    public final Bitmap iconBitmap;
    public final Uri iconUri;
    public final Bundle extras;
    public final Uri mediaUri;
    // The framework object this was read from, if any; it is written back as is.
    public MediaDescription mDescriptionFramework;

    MediaDescriptionCompat(String mediaId, CharSequence title, CharSequence subtitle, CharSequence description, Bitmap iconBitmap, Uri iconUri,
            Bundle extras, Uri mediaUri) {
        this.mediaId = mediaId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.iconBitmap = iconBitmap;
        this.iconUri = iconUri;
        this.extras = extras;
        this.mediaUri = mediaUri;
    }

    @Override
    public final void writeToParcel(Parcel out, int f) {
        MediaDescription d = mDescriptionFramework;
        // A null framework object means this instance was built from its fields; the object built
        // here is not kept in mDescriptionFramework, so each write builds it again.
        if (d == null) {
            d = new MediaDescription.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle).setDescription(description)
                    .setIconBitmap(iconBitmap).setIconUri(iconUri).setExtras(extras).setMediaUri(mediaUri).build();
        }
        // Only the framework layout reaches the parcel, so whoever reads it must expect the
        // framework's format.
        d.writeToParcel(out, f);
    }
}
