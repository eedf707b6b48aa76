package app.channels;

/** The offer found the channel full. */
public final class FailedResult {
}
