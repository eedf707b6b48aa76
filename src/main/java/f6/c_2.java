package f6;

import java.util.Map;

/** Secure-storage plugin. */
public final class c_2 {
    public a_2 c;

    /** resetOnError, from this call's options (the same map as c.d). */
    public static boolean a(c_2 plugin, t6.l_2 call) {
        Map options = plugin.c.d;
        return options != null && "true".equals(options.get("resetOnError"));
    }

    /** The stored key: prefix + "_" + the call's key. */
    public static String b(c_2 plugin, t6.l_2 call) {
        return plugin.c.prefix() + "_" + ((Map) call.b).get("key");
    }
}
