/*
 * Shared parcelable base fixing describeContents.
 */
package base;

import android.os.Parcelable;

/** Base of the project's parcelables; none of them carries file descriptors. */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
