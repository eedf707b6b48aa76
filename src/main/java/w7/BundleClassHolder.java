/*
 * A single static SDK check, compared against Build.VERSION.SDK_INT on each call.
 */
package w7;

import android.os.Build;

public final class BundleClassHolder {

    /** True from API 26 (O) on. */
    public static boolean hasLegacyFlag() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
