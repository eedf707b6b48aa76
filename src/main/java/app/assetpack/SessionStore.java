/*
 * Keeps pack session records in a map keyed by id and exposes the storage they use; getRecord is
 * the lookup that fails loudly.
 */
package app.assetpack;

import java.util.HashMap;
import java.util.Map;

import app.logging.PackLogger;

/** The known pack sessions by id, and the storage their files live in. */
public class SessionStore {

    public static final PackLogger logger = new PackLogger("SessionStore");
    /**
     * Records are added through this public map directly; getRecord only reads from it.
     */
    public final Map<Integer, SessionRecord> sessions = new HashMap<>();
    public final PackStorage storage;

    public SessionStore(PackStorage storage) {
        this.storage = storage;
    }

    public final SessionRecord getRecord(int id) {
        SessionRecord record = sessions.get(id);
        // Callers use the record unchecked, so an unknown id fails here with its id.
        if (record == null) {
            throw new SessionException("Session " + id + " not found", id);
        }
        return record;
    }
}
