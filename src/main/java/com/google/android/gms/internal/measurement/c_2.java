package com.google.android.gms.internal.measurement;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** An engine event; equal when name, timestamp and params are. */
public final class c_2 {
    public final String a;
    public final long timestamp;
    public final Map<String, Object> params;

    public c_2(String a, long timestamp, Map params) {
        this.a = a;
        this.timestamp = timestamp;
        this.params = new LinkedHashMap<String, Object>(params);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && a.equals(((c_2) o).a) && timestamp == ((c_2) o).timestamp && params.equals(((c_2) o).params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, timestamp, params);
    }
}
