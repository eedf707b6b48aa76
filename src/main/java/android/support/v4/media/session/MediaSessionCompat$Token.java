/*
 * Parcels a session token that is held as a plain Object, which writeToParcel casts to Parcelable.
 */
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

/** Wraps the framework session token, a Parcelable. */
public final class MediaSessionCompat$Token extends BaseParcelable {
    public static final Creator<MediaSessionCompat$Token> CREATOR = new ParcelableCreatorByType(6);
    public final Object inner;

    public MediaSessionCompat$Token(Object inner) {
        this.inner = inner;
    }

    // The creator uses readParcelable, which expects the class name before the data.
    @Override
    public final void writeToParcel(Parcel out, int f) {
        // An inner object that is not Parcelable throws ClassCastException here, and a null inner
        // is written as a null parcelable.
        out.writeParcelable((Parcelable) inner, f);
    }
}
