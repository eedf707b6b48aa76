package app.tasks;

/** Identifies a registered listener in its owner's map. */
public final class ListenerKey {
}
