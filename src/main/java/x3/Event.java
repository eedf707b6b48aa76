package x3;

/** An event: name j, params k, origin l, timestamp m in ms. */
public final class Event {
    public final String j;
    public final EventParamBundle k;
    public final String l;
    public final long m;

    public Event(String j, EventParamBundle k, String l, long m) {
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("origin=" + l + ",name=" + j + ",params={");
        String sep = "";
        for (String key : k.j.keySet()) {
            s.append(sep).append(key).append('=').append(k.j.get(key));
            sep = ", ";
        }
        return s.append('}').toString();
    }
}
