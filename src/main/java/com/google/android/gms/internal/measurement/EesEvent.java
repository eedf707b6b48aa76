/*
 * An event value compared by content: equals and hashCode both use the name, timestamp and params.
 */
package com.google.android.gms.internal.measurement;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** An engine event; equal when name, timestamp and params are. */
public final class EesEvent {
    public final String a;
    public final long timestamp;
    public final Map<String, Object> params;

    public EesEvent(String a, long timestamp, Map params) {
        this.a = a;
        this.timestamp = timestamp;
        // Because of this copy, later edits to the caller's map do not change the event. Map
        // equality ignores insertion order.
        this.params = new LinkedHashMap<String, Object>(params);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EesEvent && a.equals(((EesEvent) o).a) && timestamp == ((EesEvent) o).timestamp && params.equals(((EesEvent) o).params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, timestamp, params);
    }
}
