/*
 * An immutable wrapper around one payload of any type, which may be null.
 */
package app.actor;

/** One message for the actor's consumer. */
public final class ActorMessage {

    public final Object payload;

    public ActorMessage(Object payload) {
        this.payload = payload;
    }
}
