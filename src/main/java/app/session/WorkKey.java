/*
 * Value type of a spec id plus a generation; equals and hashCode both use the two fields, so keys
 * work in hash maps.
 */
package app.session;

/** Identifies one run of a work spec: the same spec id may be queued again under a new generation. */
public final class WorkKey {

    public final String workSpecId;
    public final int generation;

    public WorkKey(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WorkKey)) {
            return false;
        }
        WorkKey other = (WorkKey) o;
        // Objects.equals lets a null spec id match another null id.
        return generation == other.generation && java.util.Objects.equals(workSpecId, other.workSpecId);
    }

    @Override
    public int hashCode() {
        // Example: ("a", 1) and ("a", 2) hash one apart. A null id hashes to the generation alone,
        // which agrees with equals.
        return java.util.Objects.hashCode(workSpecId) * 31 + generation;
    }
}
