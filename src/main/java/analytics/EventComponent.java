/*
 * Keeps events and user properties in memory for the measurement runtime. All three logging
 * methods build an Event and append it to events in call order. setUserProperty writes into a map
 * keyed by property name. The clock is the owner's shared instance, not a separate one.
 */
package analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import time.DefaultTimeSource;

/** The local event sink: events and user properties are kept in memory; nothing is uploaded. */
public final class EventComponent {
    /** One logged event; params is a copy taken when it was logged. */
    public static final class Event {
        public final String origin;
        public final String name;
        public final Bundle params;
        public final long timestampMillis;

        public Event(String origin, String name, Bundle params, long timestampMillis) {
            this.origin = origin;
            this.name = name;
            // A null params becomes an empty Bundle, so stored events never hold null; copying
            // keeps keys the caller adds later out of the stored event.
            this.params = params == null ? new Bundle() : new Bundle(params);
            this.timestampMillis = timestampMillis;
        }
    }

    public final MeasurementRuntime owner;
    public final List<Event> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();

    public EventComponent(MeasurementRuntime owner) {
        this.owner = owner;
    }

    public final DefaultTimeSource clock() {
        return owner.clock;
    }

    public final void logEventInternal(String origin, String name, Bundle params, boolean flagA, boolean flagB, long timestampMillis) {
        events.add(new Event(origin, name, params, timestampMillis));
    }

    public final void logEvent(String origin, String name, Bundle params) {
        // Stamps the event with wall-clock time from System.currentTimeMillis, not with the
        // runtime's clock, then delegates to logEventAt.
        logEventAt(System.currentTimeMillis(), params, origin, name);
    }

    public final void logEventAt(long timestampMillis, Bundle params, String origin, String name) {
        events.add(new Event(origin, name, params, timestampMillis));
    }

    public final void setUserProperty(String origin, String name, Object value, long timestampMillis) {
        // A second value for the same name replaces the first; HashMap also stores a null value as
        // an entry.
        userProperties.put(name, value);
    }
}
