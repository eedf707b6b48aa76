/*
 * Asks UserManager whether the current user is unlocked after boot, reading the answer fresh on
 * each call.
 */
package x;

import android.content.Context;
import android.os.UserManager;

public final class SdkCompat {

    /** True once the user has unlocked the device after boot (API 24+). */
    public static boolean isSupported(Context c) {
        // Fetching the service by class needs API 23 and isUserUnlocked needs API 24, so callers
        // must gate calls below that level.
        return c.getSystemService(UserManager.class).isUserUnlocked();
    }
}
