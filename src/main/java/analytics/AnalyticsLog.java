/*
 * Groups four LogChannel instances, one per Android log priority, each printing under the FA tag.
 */
package analytics;

import android.util.Log;

public final class AnalyticsLog {
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel warning = new LogChannel(Log.WARN);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
}
