/*
 * Encrypts and decrypts byte arrays with AES and frames each result as a random IV followed by the
 * cipher output, so decrypt recovers the IV from the data alone. Both methods share the
 * transformation and the parameter spec that spec builds.
 */
package g6;

import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

/** How values are encrypted; the output is the IV followed by the ciphertext. */
public enum StorageCipherAlgorithm {
    // For AES's 16-byte blocks PKCS7 and PKCS5 are the same padding; the JDK names it PKCS5.
    AES_CBC_PKCS7Padding("AES/CBC/PKCS5Padding", 16, 1),
    AES_GCM_NoPadding("AES/GCM/NoPadding", 12, 23);

    public final String transformation;
    public final int ivSize;
    public final int minSdk;

    StorageCipherAlgorithm(String transformation, int ivSize, int minSdk) {
        this.transformation = transformation;
        this.ivSize = ivSize;
        this.minSdk = minSdk;
    }

    public final byte[] encrypt(SecretKey key, byte[] plain) throws Exception {
        byte[] iv = new byte[ivSize];
        // A fresh random IV on every call means the same plaintext encrypts differently each time.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key, spec(iv));
        byte[] body = cipher.doFinal(plain);
        // copyOf copies the IV and zero-extends it to the full length, and the body then fills the
        // rest. Example: 5 plain bytes under GCM give a 21-byte body including its 16-byte tag, so
        // out is 33 bytes; under CBC, padding gives a 16-byte body, so out is 32.
        byte[] out = Arrays.copyOf(iv, ivSize + body.length);
        System.arraycopy(body, 0, out, ivSize, body.length);
        return out;
    }

    public final byte[] decrypt(SecretKey key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        // data must hold at least ivSize bytes, and its first ivSize bytes are the IV.
        cipher.init(Cipher.DECRYPT_MODE, key, spec(Arrays.copyOf(data, ivSize)));
        return cipher.doFinal(data, ivSize, data.length - ivSize);
    }

    private AlgorithmParameterSpec spec(byte[] iv) {
        // GCM is given a 128-bit authentication tag length; CBC needs only the IV.
        return this == AES_GCM_NoPadding ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv);
    }
}
