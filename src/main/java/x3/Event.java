/*
 * Immutable event record whose toString lists origin, name and each bundle param.
 */
package x3;

/** An event: its name, params, origin and timestamp in ms. */
public final class Event {
    public final String name;
    public final EventParamBundle params;
    public final String origin;
    public final long timestamp;

    public Event(String name, EventParamBundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Example: origin "app", name "_s" and params a=1 and b=x print as
        // origin=app,name=_s,params={a=1, b=x}.
        StringBuilder s = new StringBuilder("origin=" + origin + ",name=" + name + ",params={");
        String sep = "";
        for (String key : params.bundle.keySet()) {
            s.append(sep).append(key).append('=').append(params.bundle.get(key));
            // sep starts empty so the first pair has no leading comma.
            sep = ", ";
        }
        return s.append('}').toString();
    }
}
