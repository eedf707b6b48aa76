/*
 * A Runnable that sets or clears the notification delegate, records in preferences that this step
 * ran, and then completes the TaskSource with null so that waiters resume.
 */
package common;

import android.app.NotificationManager;
import android.content.Context;

import support.Helpers;
import tasks.TaskSource;

/** Turns Play services notification delegation on or off; runs on API 29 or higher only. */
public final class NotificationDelegationTask implements Runnable {
    private static final String DELEGATE = "com.google.android.gms";

    public final Context context;
    public final boolean enabled;
    public final TaskSource source;

    public NotificationDelegationTask(Context context, boolean enabled, TaskSource source) {
        this.context = context;
        this.enabled = enabled;
        this.source = source;
    }

    @Override
    public final void run() {
        // Getting a system service by class needs API 23, and the delegate calls need API 29.
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (enabled) {
            nm.setNotificationDelegate(DELEGATE);
        } else if (DELEGATE.equals(nm.getNotificationDelegate())) {
            // Only a delegate that this code set is cleared.
            nm.setNotificationDelegate(null);
        }
        // Marks the work done so AppUtils.initNotificationDelegation runs it only once.
        Helpers.preferences(context).edit().putBoolean("proxy_notification_initialized", true).apply();
        // The result is set last, so a listener already sees the preference in memory.
        source.setResult(null);
    }
}
