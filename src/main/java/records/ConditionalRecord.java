/*
 * An immutable record that mixes strings, times, an active flag, a ValueRecord and three
 * EventRecords, written as one header-framed parcel object. The constructor and writeToParcel
 * follow the same id order, and the nested records are written whole inside this object's header.
 */
package records;

import static app.session.SafeParcelWriter.*;

import android.os.Parcel;

import app.parcel.ParcelCreators;
import base.BaseParcelable;

/** Fields 2 to 12; there is no field 1. */
public final class ConditionalRecord extends BaseParcelable {
    public static final Creator<ConditionalRecord> CREATOR = new ParcelCreators(4);
    public final String packageName, origin;
    public final ValueRecord value;
    public final long creationTime;
    public final boolean active;
    public final String triggerName;
    public final EventRecord timedOutEvent;
    public final long triggerTimeout;
    public final EventRecord triggeredEvent;
    public final long timeToLive;
    public final EventRecord expiredEvent;

    /**
     * The eleven parameters follow field-id order, from 2 for packageName through 12 for
     * expiredEvent.
     */
    public ConditionalRecord(String packageName, String origin, ValueRecord value, long creationTime, boolean active, String triggerName,
            EventRecord timedOutEvent, long triggerTimeout, EventRecord triggeredEvent, long timeToLive, EventRecord expiredEvent) {
        this.packageName = packageName;
        this.origin = origin;
        this.value = value;
        this.creationTime = creationTime;
        this.active = active;
        this.triggerName = triggerName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Each write pairs one field with a fixed id. Nested ValueRecord and EventRecord fields
        // pass the same flags along.
        int s = beginObjectHeader(out, 20293);
        writeString(out, 2, packageName);
        writeString(out, 3, origin);
        writeParcelable(out, 4, value, flags);
        // creationTime, triggerTimeout and timeToLive are longs, under ids 5, 9 and 11.
        writeLong(out, 5, creationTime);
        writeBoolean(out, 6, active);
        writeString(out, 7, triggerName);
        writeParcelable(out, 8, timedOutEvent, flags);
        writeLong(out, 9, triggerTimeout);
        writeParcelable(out, 10, triggeredEvent, flags);
        writeLong(out, 11, timeToLive);
        writeParcelable(out, 12, expiredEvent, flags);
        // finishObjectHeader comes after field 12 and takes the value that beginObjectHeader
        // returned.
        finishObjectHeader(out, s);
    }
}
