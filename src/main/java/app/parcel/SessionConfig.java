/*
 * Parcelable session settings: a name, four booleans and a binder, written as fields 1 to 6
 * between beginObjectHeader and finishObjectHeader. The field numbers follow the constructor's
 * argument order, which puts the binder at field 4, between the second and third booleans.
 */
package app.parcel;

import static app.session.SafeParcelWriter.*;

import android.os.IBinder;
import android.os.Parcel;

import base.BaseParcelable;

public final class SessionConfig extends BaseParcelable {
    public static final Creator<SessionConfig> CREATOR = new ParcelCreators(0);
    public final String name;
    public final boolean first, second;
    public final IBinder binder;
    public final boolean third, fourth;

    public SessionConfig(String name, boolean first, boolean second, IBinder binder, boolean third, boolean fourth) {
        this.name = name;
        this.first = first;
        this.second = second;
        this.binder = binder;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        writeString(out, 1, name);
        writeBoolean(out, 2, first);
        writeBoolean(out, 3, second);
        writeIBinder(out, 4, binder);
        writeBoolean(out, 5, third);
        writeBoolean(out, 6, fourth);
        finishObjectHeader(out, s);
    }
}
