/*
 * A mutable record of one pending URI: the string is fixed, while source and timestamp can be
 * changed after creation.
 */
package app.measurement;

/** A trigger URI waiting to be registered, with the source it came from and when. */
public final class TriggerUri {

    public final String uri;
    public int source;
    public long timestamp;

    public TriggerUri(String uri, int source, long timestamp) {
        this.uri = uri;
        this.source = source;
        this.timestamp = timestamp;
    }
}
