/*
 * Looks up the app's own version code once and caches it.
 */
package app.assetpack;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import d4.TagLogger;

public final class PackageVersionCache {

    public static final TagLogger logger = new TagLogger("PackageStateCache", 0);
    public final Context context;
    public int cachedVersionCode;

    public PackageVersionCache(Context context) {
        // -1 marks the value as not yet read; a failed lookup leaves it at -1, so later calls
        // retry and callers can receive -1.
        this.cachedVersionCode = -1;
        this.context = context;
    }

    public final synchronized int getVersionCode() {
        if (cachedVersionCode == -1) {
            try {
                String packageName = this.context.getPackageName();
                // Flag 0 requests no extra package details.
                PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(packageName, 0);
                this.cachedVersionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                logger.warn("The current version of the app could not be retrieved");
            }
        }
        return this.cachedVersionCode;
    }
}
