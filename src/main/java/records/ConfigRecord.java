/*
 * An immutable record of thirty-three configuration values of mixed types, written as one
 * header-framed parcel object in which each value carries its own id. The constructor and
 * writeToParcel both follow id order, so a value's place in the parameter list, its field name and
 * its write call all agree.
 */
package records;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;

import app.parcel.ParcelCreators;
import base.BaseParcelable;

import java.util.List;

/** Each field is named fN after its field id; ids 1, 13, 17, 20 and 33 are not used. */
public final class ConfigRecord extends BaseParcelable {
    public static final Creator<ConfigRecord> CREATOR = new ParcelCreators(13);
    public final String f2, f3, f4, f5;
    public final long f6, f7;
    public final String f8;
    public final boolean f9, f10;
    public final long f11;
    public final String f12;
    public final long f14;
    public final int f15;
    public final boolean f16, f18;
    public final String f19;
    /**
     * f21 is a boxed Boolean, unlike the other flags, so it can be null.
     */
    public final Boolean f21;
    public final long f22;
    public final List<String> f23;
    public final String f24, f25, f26, f27;
    public final boolean f28;
    public final long f29;
    /**
     * f15, f30, f32 and f38 are the only int fields; every other number is a long.
     */
    public final int f30;
    public final String f31;
    public final int f32;
    public final long f34;
    public final String f35, f36;
    public final long f37;
    public final int f38;

    /**
     * Parameters run in id order from f2 to f38. Many neighbours share a primitive type, so
     * swapping two of them still compiles but stores the values in the wrong fields.
     */
    public ConfigRecord(String f2, String f3, String f4, String f5, long f6, long f7, String f8, boolean f9, boolean f10, long f11, String f12,
            long f14, int f15, boolean f16, boolean f18, String f19, Boolean f21, long f22, List<String> f23, String f24, String f25, String f26,
            String f27, boolean f28, long f29, int f30, String f31, int f32, long f34, String f35, String f36, long f37, int f38) {
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
        this.f6 = f6;
        this.f7 = f7;
        this.f8 = f8;
        this.f9 = f9;
        this.f10 = f10;
        this.f11 = f11;
        this.f12 = f12;
        this.f14 = f14;
        this.f15 = f15;
        this.f16 = f16;
        this.f18 = f18;
        this.f19 = f19;
        this.f21 = f21;
        this.f22 = f22;
        this.f23 = f23;
        this.f24 = f24;
        this.f25 = f25;
        this.f26 = f26;
        this.f27 = f27;
        this.f28 = f28;
        this.f29 = f29;
        this.f30 = f30;
        this.f31 = f31;
        this.f32 = f32;
        this.f34 = f34;
        this.f35 = f35;
        this.f36 = f36;
        this.f37 = f37;
        this.f38 = f38;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // s must reach finishObjectHeader after the last field, so every write below stays between
        // the two calls.
        int s = beginObjectHeader(out, 20293);
        writeString(out, 2, f2);
        writeString(out, 3, f3);
        writeString(out, 4, f4);
        writeString(out, 5, f5);
        writeLong(out, 6, f6);
        writeLong(out, 7, f7);
        writeString(out, 8, f8);
        writeBoolean(out, 9, f9);
        writeBoolean(out, 10, f10);
        writeLong(out, 11, f11);
        writeString(out, 12, f12);
        writeLong(out, 14, f14);
        writeInt(out, 15, f15);
        writeBoolean(out, 16, f16);
        writeBoolean(out, 18, f18);
        writeString(out, 19, f19);
        // A null Boolean is an empty field, which reads back as null.
        if (f21 == null) writeHeader(out, 21, 0); else writeBoolean(out, 21, f21);
        writeLong(out, 22, f22);
        // f23 is written as a string list under id 23.
        writeStringList(out, 23, f23);
        writeString(out, 24, f24);
        writeString(out, 25, f25);
        writeString(out, 26, f26);
        writeString(out, 27, f27);
        writeBoolean(out, 28, f28);
        writeLong(out, 29, f29);
        writeInt(out, 30, f30);
        writeString(out, 31, f31);
        writeInt(out, 32, f32);
        writeLong(out, 34, f34);
        writeString(out, 35, f35);
        writeString(out, 36, f36);
        writeLong(out, 37, f37);
        // f38 is the last field written; any new field has to go before finishObjectHeader.
        writeInt(out, 38, f38);
        finishObjectHeader(out, s);
    }
}
