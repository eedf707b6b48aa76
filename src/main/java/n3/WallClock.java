/*
 * Its method a returns the current system time in milliseconds.
 */
package n3;

/** Wall clock. */
public final class WallClock {
    public final long a() {
        return System.currentTimeMillis();
    }
}
