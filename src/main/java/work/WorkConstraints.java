/*
 * Holds only a log tag constant; the private constructor prevents instances.
 */
package work;

public final class WorkConstraints {
    public static final String TAG = "WM-WorkConstraintsTrack";

    private WorkConstraints() {
    }
}
