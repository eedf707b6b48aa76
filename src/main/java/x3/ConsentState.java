package x3;

import java.util.Map;

/** Stored consent; a missing entry counts as granted. */
public final class ConsentState {
    public final Map<e2_2, Boolean> granted;

    public ConsentState(Map<e2_2, Boolean> granted) {
        this.granted = granted;
    }

    public final boolean i(e2_2 type) {
        return !Boolean.FALSE.equals(granted.get(type));
    }
}
