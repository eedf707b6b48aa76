/*
 * Produces the AES key that encrypts stored values and keeps it in SharedPreferences only in
 * RSA-wrapped form. aesKey first makes sure an RSA key pair exists in the Android keystore under
 * an alias built from the package name. It then either unwraps the saved key with the private key,
 * or makes a new key, wraps it with the public key and saves it. Each constant stores its key
 * under its own name(), so switching constants gives a different AES key.
 */
package g6;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** How the AES storage key is wrapped by the keystore RSA key. */
public enum KeyCipherAlgorithm {
    RSA_ECB_PKCS1Padding("RSA/ECB/PKCS1Padding", 1),
    RSA_ECB_OAEPwithSHA_256andMGF1Padding("RSA/ECB/OAEPWithSHA-256AndMGF1Padding", 23);

    public final String transformation;
    public final int minSdk;

    KeyCipherAlgorithm(String transformation, int minSdk) {
        this.transformation = transformation;
        this.minSdk = minSdk;
    }

    /** This algorithm's AES key, made, wrapped and stored in keyPrefs the first time. */
    public final SecretKey aesKey(Context context, SharedPreferences keyPrefs) throws Exception {
        String alias = context.getPackageName() + ".FlutterSecureStoragePluginKey";
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore must be loaded, with no stream, before aliases or keys can be read.
        keyStore.load(null);
        if (!keyStore.containsAlias(alias)) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            generator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setKeySize(2048).build());
            generator.generateKeyPair();
        }
        Cipher rsa = Cipher.getInstance(transformation);
        String wrapped = keyPrefs.getString(name(), null);
        if (wrapped != null) {
            // Unwrapping needs the private key; any failure here propagates to the caller as an
            // exception.
            rsa.init(Cipher.UNWRAP_MODE, keyStore.getKey(alias, null));
            return (SecretKey) rsa.unwrap(Base64.decode(wrapped, Base64.DEFAULT), "AES", Cipher.SECRET_KEY);
        }
        // 16 random bytes make a 128-bit AES key.
        byte[] raw = new byte[16];
        new SecureRandom().nextBytes(raw);
        SecretKey key = new SecretKeySpec(raw, "AES");
        rsa.init(Cipher.WRAP_MODE, keyStore.getCertificate(alias).getPublicKey());
        // apply writes asynchronously, so the key can be returned before the preferences write has
        // finished.
        keyPrefs.edit().putString(name(), Base64.encodeToString(rsa.wrap(key), Base64.NO_WRAP)).apply();
        return key;
    }
}
