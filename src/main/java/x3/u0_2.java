package x3;

import android.util.Log;

/** Measurement logger, one field per level. */
public final class u0_2 {
    public final v0_2 f = new v0_2(Log.ERROR);
    public final v0_2 i = new v0_2(Log.WARN);
    public final v0_2 k = new v0_2(Log.INFO);
    public final v0_2 l = new v0_2(Log.DEBUG);
    public final v0_2 n = new v0_2(Log.VERBOSE);
}
