/*
 * Wraps one Intent as a header-framed parcel object, with the intent as field 1.
 */
package holder;

import static app.session.SafeParcelWriter.*;

import android.content.Intent;
import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;

public final class IntentHolder extends BaseParcelable {
    public static final Creator<IntentHolder> CREATOR = new ParcelableCreatorByType(16);
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // s is the value beginObjectHeader returns and finishObjectHeader needs, so every field
        // must be written between the two calls.
        int s = beginObjectHeader(out, 20293);
        writeParcelable(out, 1, intent, flags);
        finishObjectHeader(out, s);
    }
}
