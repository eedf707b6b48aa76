/*
 * Resolves which key and storage cipher algorithms to use. The saved pair comes from preferences
 * and the current pair from the options, each falling back to the RSA and AES-CBC defaults.
 * SecureStorage compares the two pairs through changed to decide whether to re-encrypt, then
 * stores the current names with save.
 */
package g6;

import android.content.SharedPreferences;
import android.os.Build;

import java.util.Map;

/** The cipher algorithms: the current ones (c, d) from the options, and those saved in the prefs. */
public final class CipherAlgorithms {
    static final String KEY_PREF = "FlutterSecureSAlgorithmKey";
    static final String STORAGE_PREF = "FlutterSecureSAlgorithmStorage";
    public final KeyCipherAlgorithm c;
    public final StorageCipherAlgorithm d;
    public final KeyCipherAlgorithm savedKey;
    public final StorageCipherAlgorithm savedStorage;
    private final boolean saved;

    public CipherAlgorithms(SharedPreferences prefs, Map options) {
        saved = prefs.contains(KEY_PREF) && prefs.contains(STORAGE_PREF);
        savedKey = pick(KeyCipherAlgorithm.class, prefs.getString(KEY_PREF, null), KeyCipherAlgorithm.RSA_ECB_PKCS1Padding);
        savedStorage = pick(StorageCipherAlgorithm.class, prefs.getString(STORAGE_PREF, null), StorageCipherAlgorithm.AES_CBC_PKCS7Padding);
        KeyCipherAlgorithm key = pick(KeyCipherAlgorithm.class, options.get("keyCipherAlgorithm"), KeyCipherAlgorithm.RSA_ECB_PKCS1Padding);
        StorageCipherAlgorithm storage = pick(StorageCipherAlgorithm.class, options.get("storageCipherAlgorithm"), StorageCipherAlgorithm.AES_CBC_PKCS7Padding);
        // A requested algorithm whose minimum SDK is above this device's SDK level is replaced by
        // the default, so an unsupported option never becomes current.
        c = key.minSdk > Build.VERSION.SDK_INT ? KeyCipherAlgorithm.RSA_ECB_PKCS1Padding : key;
        d = storage.minSdk > Build.VERSION.SDK_INT ? StorageCipherAlgorithm.AES_CBC_PKCS7Padding : storage;
    }

    private static <E extends Enum<E>> E pick(Class<E> type, Object name, E fallback) {
        try {
            // A name that is not an enum constant, such as a misspelling, throws
            // IllegalArgumentException and yields the fallback.
            return name == null ? fallback : Enum.valueOf(type, name.toString());
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** True when the prefs do not yet name the current algorithms. */
    public final boolean changed() {
        // Enum constants are singletons, so identity comparison is exact.
        return !saved || c != savedKey || d != savedStorage;
    }

    public final void save(SharedPreferences.Editor editor) {
        editor.putString(KEY_PREF, c.name()).putString(STORAGE_PREF, d.name());
    }
}
