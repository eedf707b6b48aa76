/*
 * Holds a policy state made of a flag, a label and two ints. It writes them as four fields with
 * ids 1 to 4, the layout read back by its CREATOR, which is ParcelCreators with code 1.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.session.SafeParcelWriter;
import base.BaseParcelable;
import codes.BundleClassHolder;

public final class PolicyState extends BaseParcelable {
    public static final Parcelable.Creator<PolicyState> CREATOR = new ParcelCreators(1);
    public final boolean enabled;
    public final String label;
    public final int level;
    public final int mode;

    public PolicyState(boolean policyEnabled, String policyLabel, int policyLevel, int keyMode) {
        enabled = policyEnabled;
        label = policyLabel;
        level = SafeParcelWriter.levelFromCode(policyLevel) - 1;
        mode = BundleClassHolder.modeFromCode(keyMode) - 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Ints and the boolean are each written as a header of size 4 followed by a raw int, with
        // the boolean stored as 1 or 0.
        int startPos = SafeParcelWriter.beginObjectHeader(out, 20293);
        SafeParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(enabled ? 1 : 0);
        SafeParcelWriter.writeString(out, 2, label);
        SafeParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(level);
        SafeParcelWriter.writeHeader(out, 4, 4);
        out.writeInt(mode);
        SafeParcelWriter.finishObjectHeader(out, startPos);
    }
}
