/*
 * Holds an immutable, ordered copy of work input values and checks them by serializing: validate
 * rejects unsupported value types, then measures the serialized size against MAX_BYTES.
 */
package work;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Values handed to scheduled work: only simple types, at most 10240 bytes once serialized. */
public final class WorkData {

    public static final int MAX_BYTES = 10240;
    public final Map<String, Object> values;

    public WorkData(Map<String, ?> values) {
        // Copying into a LinkedHashMap keeps the caller's iteration order and detaches later
        // changes to the caller's map; the wrapper makes values read-only.
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static void validate(WorkData d) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The size is read only after this block, because closing the stream flushes its buffered
        // data into bytes; a check inside the block would undercount.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeInt(d.values.size());
            for (Map.Entry<String, Object> e : d.values.entrySet()) {
                Object v = e.getValue();
                // null is allowed; any value outside the listed types stops validation with
                // IllegalArgumentException before it is written.
                if (v != null && !(v instanceof Boolean || v instanceof Integer || v instanceof Long
                        || v instanceof Float || v instanceof Double || v instanceof String || v instanceof String[])) {
                    throw new IllegalArgumentException("Key " + e.getKey() + " has an unsupported type " + v.getClass().getName());
                }
                out.writeUTF(e.getKey());
                out.writeObject(v);
            }
        } catch (IOException e) {
            // writeUTF fails on a key whose encoded form exceeds 65535 bytes; that and any other
            // stream error surface as IllegalStateException.
            throw new IllegalStateException(e);
        }
        // The count includes the stream header and per-entry overhead, not just the raw values.
        if (bytes.size() > MAX_BYTES) {
            throw new IllegalStateException("Data cannot occupy more than " + MAX_BYTES + " bytes when serialized");
        }
    }
}
