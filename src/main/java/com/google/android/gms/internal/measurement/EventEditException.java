/*
 * The checked exception that EesEngine throws when a rename or create gives an invalid event name.
 */
package com.google.android.gms.internal.measurement;

/** The event-editing engine refused an event. */
public final class EventEditException extends Exception {
    public EventEditException(String message) {
        super(message);
    }
}
