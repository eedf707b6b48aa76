/*
 * Parcels a wrapped ResultReceiver by delegating to the receiver's own writeToParcel.
 */
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.ResultReceiver;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

public final class MediaSessionCompat$ResultReceiverWrapper extends BaseParcelable {
    public static final Creator<MediaSessionCompat$ResultReceiverWrapper> CREATOR = new ParcelableCreatorByType(5);
    public ResultReceiver mResultReceiver;

    @Override
    public final void writeToParcel(Parcel out, int f) {
        // mResultReceiver must be set before writing; if it is null, this call throws
        // NullPointerException.
        mResultReceiver.writeToParcel(out, f);
    }
}
