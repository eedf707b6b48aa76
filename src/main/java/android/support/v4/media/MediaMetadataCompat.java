/*
 * Carries metadata as one Bundle, which is read and written as a single parcel entry.
 */
package android.support.v4.media;

import android.os.Bundle;
import android.os.Parcel;

import base.BaseParcelable;

public final class MediaMetadataCompat extends BaseParcelable {
    public static final Creator<MediaMetadataCompat> CREATOR = new ParcelableCreatorByType(2);
    public final Bundle bundle;

    MediaMetadataCompat(Parcel in) {
        // This class's loader lets any parcelable values inside the bundle be unmarshalled.
        bundle = in.readBundle(MediaMetadataCompat.class.getClassLoader());
    }

    @Override
    public final void writeToParcel(Parcel out, int f) {
        out.writeBundle(bundle);
    }
}
