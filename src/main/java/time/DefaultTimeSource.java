package time;

/** The wall clock; callers read System.currentTimeMillis and SystemClock directly. */
public final class DefaultTimeSource {
}
