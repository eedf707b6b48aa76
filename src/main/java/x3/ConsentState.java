/*
 * Answers consent per StorageType from a map that MeasurementPrefs.z builds.
 */
package x3;

import java.util.Map;

/** Stored consent; a missing entry counts as granted. */
public final class ConsentState {
    public final Map<StorageType, Boolean> granted;

    public ConsentState(Map<StorageType, Boolean> granted) {
        this.granted = granted;
    }

    public final boolean i(StorageType type) {
        // Only a stored Boolean.FALSE denies; a missing entry or a null value makes i return true.
        return !Boolean.FALSE.equals(granted.get(type));
    }
}
