// Stands in for the device keystore: the platform's "AndroidKeyStore" JCA provider (KeyStore and RSA
// KeyPairGenerator), keeping keys in memory for the life of the process.
package keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.*;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.*;

public final class AndroidKeyStoreProvider extends Provider {
    // alias → {Key or null, Certificate or null, Date created}; shared by every KeyStore instance.
    static final Map<String, Object[]> ENTRIES = Collections.synchronizedMap(new LinkedHashMap<>());

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the device keystore");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
    }

    /** Registers the provider once. */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    private static Object part(String alias, int i) {
        Object[] entry = ENTRIES.get(alias);
        return entry == null ? null : entry[i];
    }

    /** A certificate that only carries its public key; it verifies against that key alone. */
    static final class KeyCertificate extends Certificate {
        private final PublicKey key;

        KeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        /**
         * Returns the public key's encoding rather than a certificate, so CertificateFactory
         * cannot parse it, unlike the self-signed X.509 certificate the platform generator stores.
         */
        @Override public byte[] getEncoded() { return key.getEncoded(); }
        @Override public PublicKey getPublicKey() { return key; }
        @Override public String toString() { return "KeyCertificate[" + key.getAlgorithm() + "]"; }
        @Override public void verify(PublicKey signer, String sigProvider) throws SignatureException { verify(signer); }

        @Override
        public void verify(PublicKey signer) throws SignatureException {
            if (!key.equals(signer)) {
                throw new SignatureException("Not signed by this key");
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return (Key) part(alias, 0); }
        @Override public Certificate engineGetCertificate(String alias) { return (Certificate) part(alias, 1); }
        @Override public Date engineGetCreationDate(String alias) { return (Date) part(alias, 2); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { ENTRIES.put(alias, new Object[]{null, cert, new Date()}); }
        @Override public void engineDeleteEntry(String alias) { ENTRIES.remove(alias); }
        @Override public boolean engineContainsAlias(String alias) { return ENTRIES.containsKey(alias); }
        @Override public int engineSize() { return ENTRIES.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return part(alias, 0) != null; }
        @Override public boolean engineIsCertificateEntry(String alias) { return ENTRIES.containsKey(alias) && part(alias, 0) == null; }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate cert = engineGetCertificate(alias);
            return cert == null ? null : new Certificate[]{cert};
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Only the first certificate of the chain is kept, so engineGetCertificateChain later
            // returns at most one, where the device keystore keeps the whole chain.
            ENTRIES.put(alias, new Object[]{key, chain == null || chain.length == 0 ? null : chain[0], new Date()});
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Encoded keys cannot be imported");
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (ENTRIES) {
                return Collections.enumeration(new ArrayList<>(ENTRIES.keySet()));
            }
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            synchronized (ENTRIES) {
                for (Map.Entry<String, Object[]> e : ENTRIES.entrySet()) {
                    if (cert.equals(e.getValue()[1])) {
                        return e.getKey();
                    }
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) throws IOException {
            // Throws IOException, where the platform keystore throws
            // UnsupportedOperationException.
            throw new IOException("The device keystore cannot be written to a stream");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) throws IOException {
            // Like the device keystore, it only accepts load(null).
            if (stream != null) {
                throw new IOException("The device keystore cannot be loaded from a stream");
            }
        }
    }

    /** Generates an RSA pair with the JDK and stores it under the KeyGenParameterSpec's alias. */
    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private String alias;
        private int keySize = 2048;

        /**
         * Accepts a bare key size, which the platform generator refuses; generateKeyPair still
         * fails until a KeyGenParameterSpec has given an alias.
         */
        @Override
        public void initialize(int keysize, SecureRandom random) {
            keySize = keysize;
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is required");
            }
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            int size = ((KeyGenParameterSpec) params).getKeySize();
            keySize = size > 0 ? size : 2048;
        }

        @Override
        public KeyPair generateKeyPair() {
            if (alias == null) {
                throw new IllegalStateException("Not initialized with a KeyGenParameterSpec");
            }
            try {
                KeyPairGenerator jdk = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                jdk.initialize(keySize);
                KeyPair pair = jdk.generateKeyPair();
                ENTRIES.put(alias, new Object[]{pair.getPrivate(), new KeyCertificate(pair.getPublic()), new Date()});
                return pair;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
