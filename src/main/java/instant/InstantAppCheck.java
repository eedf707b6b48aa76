/*
 * A static check, with no instances, of whether the running app is an instant app.
 */
package instant;

import android.content.Context;
import android.os.Build;

public final class InstantAppCheck {
    private InstantAppCheck() {
    }

    // Instant apps exist from API 26; before that no app is one.
    public static boolean isInstantApp(Context c) {
        // The SDK test short-circuits, so isInstantApp is never called below API 26.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && c.getPackageManager().isInstantApp();
    }
}
