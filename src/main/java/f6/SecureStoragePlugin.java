/*
 * Static helpers that read call options from the plugin's SecureStorage.
 */
package f6;

import java.util.Map;

/** Secure-storage plugin. */
public final class SecureStoragePlugin {
    public SecureStorage c;

    /** resetOnError, from this call's options (the same map as c.d). */
    public static boolean a(SecureStoragePlugin plugin, t6.MethodCall call) {
        Map options = plugin.c.d;
        // Only the string "true" counts; a Boolean true does not equal it.
        return options != null && "true".equals(options.get("resetOnError"));
    }

    /** The stored key: prefix + "_" + the call's key. */
    public static String b(SecureStoragePlugin plugin, t6.MethodCall call) {
        // Example: the prefix secure_storage and the key token give secure_storage_token.
        return plugin.c.prefix() + "_" + ((Map) call.arguments).get("key");
    }
}
