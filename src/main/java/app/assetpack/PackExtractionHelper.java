/*
 * The other PackStateManager implementation, holding an Android Context, the progress map and the
 * storage directory provider; it only keeps what its constructor receives.
 */
package app.assetpack;

import android.content.Context;

public final class PackExtractionHelper implements PackStateManager {

    public final Context context;
    public final PackProgressMap progress;
    public final StorageDirProvider dirs;

    public PackExtractionHelper(Context context, PackProgressMap progress, StorageDirProvider dirs) {
        this.context = context;
        this.progress = progress;
        this.dirs = dirs;
    }
}
