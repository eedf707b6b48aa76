/*
 * Binds one typed preference object per key over a single SharedPreferences, and decides session
 * expiry from the stored last active time.
 */
package analytics;

import android.content.SharedPreferences;

/** Measurement state kept across launches in one SharedPreferences file. */
public final class PersistedState {
    // A session ends after 30 minutes without activity.
    public static final long SESSION_TIMEOUT_MILLIS = 1_800_000L;

    public final BooleanPref deepLinkFetched;
    public final BooleanPref sessionPending;
    public final LongPref lastActiveTime;
    public final LongPref sessionId;
    public final StringPref referrer;

    public PersistedState(SharedPreferences prefs) {
        deepLinkFetched = new BooleanPref(prefs, "deferred_link_fetched");
        sessionPending = new BooleanPref(prefs, "session_pending");
        lastActiveTime = new LongPref(prefs, "last_active_time");
        sessionId = new LongPref(prefs, "session_id");
        referrer = new StringPref(prefs, "referrer");
    }

    public final boolean isSessionExpired(long nowMillis) {
        // Expiry needs strictly more than the timeout: with last active 1,000,000 and now
        // 2,800,000 the gap is exactly 1,800,000, so the session is not expired; one millisecond
        // later it is. A time never written reads 0, so any wall-clock now counts as expired.
        return nowMillis - lastActiveTime.get() > SESSION_TIMEOUT_MILLIS;
    }
}
