/*
 * Holds the Context and AnalyticsLog passed in; context() and logger() return them unchanged, so
 * every caller shares those instances.
 */
package analytics;

import android.content.Context;

public final class AnalyticsUtils {
    public final Context context;
    public final AnalyticsLog log;

    public AnalyticsUtils(Context context, AnalyticsLog log) {
        this.context = context;
        this.log = log;
    }

    public final Context context() {
        return context;
    }

    public final AnalyticsLog logger() {
        return log;
    }
}
