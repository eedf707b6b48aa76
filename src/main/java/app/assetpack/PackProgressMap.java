/*
 * Keeps a progress value per key; resetting stores 0.0 under the object's lock.
 */
package app.assetpack;

import java.util.HashMap;

public final class PackProgressMap {

    public final HashMap progressByKey = new HashMap();

    public final synchronized void resetProgress(String key) {
        progressByKey.put(key, Double.valueOf(0.0d));
    }
}
