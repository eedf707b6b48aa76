/*
 * Token equality and hashing use the spec id only.
 */
package b2;

/** Start/stop token for one piece of work, identified by its work spec id. */
public final class WorkToken {
    public final String a;

    public WorkToken(String a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object o) {
        // a must not be null: equals and hashCode call methods on it.
        return o instanceof WorkToken && a.equals(((WorkToken) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
