package x3;

import android.util.Log;

/** Measurement logger, one field per level. */
public final class MeasurementLog {
    public final LevelLog f = new LevelLog(Log.ERROR);
    public final LevelLog i = new LevelLog(Log.WARN);
    public final LevelLog k = new LevelLog(Log.INFO);
    public final LevelLog l = new LevelLog(Log.DEBUG);
    public final LevelLog n = new LevelLog(Log.VERBOSE);
}
