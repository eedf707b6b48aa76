/*
 * Reads and writes string values in SharedPreferences. b opens the preferences, builds the
 * CipherAlgorithms from the options in d, loads the AES key, and re-encrypts stored values when
 * the algorithms have changed. f and g call b before touching storage. Values are kept
 * Base64-encoded under prefixed keys; a decodes one value and g encrypts one.
 */
package f6;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.SecretKey;

/** Secure storage over SharedPreferences: values are AES-encrypted, the AES key is wrapped by a keystore RSA key. */
public final class SecureStorage {
    static final String DEFAULT_PREFIX = "secure_storage";
    public Map d;
    public SharedPreferences f;
    public g6.CipherAlgorithms h;
    private final Context context;
    private SecretKey key;
    // Encrypted preferences are not available, so the storage cipher is used once any call asks for them.
    private boolean encryptedPrefsFailed;

    public SecureStorage(Context context) {
        this.context = context.getApplicationContext();
    }

    final String prefix() {
        Object prefix = d == null ? null : d.get("preferencesKeyPrefix");
        // An absent or empty preferencesKeyPrefix option falls back to secure_storage.
        return prefix == null || prefix.toString().isEmpty() ? DEFAULT_PREFIX : prefix.toString();
    }

    private String option(String name) {
        Object value = d == null ? null : d.get(name);
        return value == null ? null : value.toString();
    }

    public final void b() {
        if ("true".equals(option("encryptedSharedPreferences")) && !encryptedPrefsFailed) {
            Log.w("SecureStorage", "Encrypted shared preferences are unavailable; using the storage cipher");
            encryptedPrefsFailed = true;
        }
        // Setup is skipped only when both the preferences and the key are set. After a failed key
        // load, key stays null, so the next call repeats the setup.
        if (f != null && key != null) {
            return;
        }
        String name = option("sharedPreferencesName");
        f = context.getSharedPreferences(name == null || name.isEmpty() ? "FlutterSecureStorage" : name, Context.MODE_PRIVATE);
        h = new g6.CipherAlgorithms(f, d == null ? Collections.emptyMap() : d);
        try {
            SharedPreferences keys = context.getSharedPreferences("FlutterSecureKeyStorage", Context.MODE_PRIVATE);
            key = h.c.aesKey(context, keys);
            // changed is also true when no algorithm names have been saved yet, so the first run
            // rewrites prefixed values using the default saved algorithms.
            if (h.changed()) {
                // Values written under the saved algorithms are re-encrypted under the current ones.
                SecretKey oldKey = h.savedKey.aesKey(context, keys);
                SharedPreferences.Editor editor = f.edit();
                String prefix = prefix();
                for (Map.Entry<String, ?> entry : f.getAll().entrySet()) {
                    if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof String) {
                        byte[] plain = h.savedStorage.decrypt(oldKey, Base64.decode((String) entry.getValue(), Base64.DEFAULT));
                        editor.putString(entry.getKey(), Base64.encodeToString(h.d.encrypt(key, plain), Base64.NO_WRAP));
                    }
                }
                // The new algorithm names go into the same editor as the rewritten values, so they
                // are applied together.
                h.save(editor);
                editor.apply();
            }
        } catch (Exception e) {
            // Errors are only logged, so key may stay null; a later call to a or g then throws
            // from cipherKey.
            Log.e("SecureStorage", "Storage cipher initialization failed", e);
        }
    }

    public final boolean c() {
        // Once b has seen the option set, encryptedPrefsFailed is true, so this returns false and
        // values go through the cipher.
        return "true".equals(option("encryptedSharedPreferences")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !encryptedPrefsFailed;
    }

    public final String a(String raw) throws Exception {
        if (raw == null) {
            return null;
        }
        return new String(h.d.decrypt(cipherKey(), Base64.decode(raw, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    public final HashMap f() throws Exception {
        b();
        HashMap<String, String> all = new HashMap<>();
        String prefix = prefix();
        for (Map.Entry<String, ?> entry : f.getAll().entrySet()) {
            // Example: with the default prefix, secure_storage_token is returned under the key
            // token.
            if (entry.getKey().contains(prefix) && entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                all.put(entry.getKey().replace(prefix + "_", ""), c() ? value : a(value));
            }
        }
        return all;
    }

    public final void g(String key, String value) throws Exception {
        b();
        // Example: "abc" becomes its three UTF-8 bytes, which are encrypted with the current
        // storage algorithm and then Base64-encoded without line breaks.
        String stored = c() ? value : Base64.encodeToString(h.d.encrypt(cipherKey(), value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        f.edit().putString(key, stored).apply();
    }

    private SecretKey cipherKey() {
        if (key == null) {
            throw new IllegalStateException("The storage cipher is not initialized");
        }
        return key;
    }
}
