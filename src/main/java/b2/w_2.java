package b2;

/** Start/stop token for one piece of work, identified by its work spec id. */
public final class w_2 {
    public final String a;

    public w_2(String a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof w_2 && a.equals(((w_2) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
