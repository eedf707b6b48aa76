/*
 * Bundles one LevelLog per android.util.Log priority, all writing to the same "Measurement" tag.
 */
package x3;

import android.util.Log;

/** Measurement logger, one field per level. */
public final class MeasurementLog {
    public final LevelLog error = new LevelLog(Log.ERROR);
    public final LevelLog warn = new LevelLog(Log.WARN);
    public final LevelLog info = new LevelLog(Log.INFO);
    public final LevelLog debug = new LevelLog(Log.DEBUG);
    public final LevelLog verbose = new LevelLog(Log.VERBOSE);
}
