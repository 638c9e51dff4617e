// Stand-in for cn.com.talvevo.ida.util.pki.cipher.JKey (the vendor PKI SDK, not served): a key by
// its type ("RSA_Private": PKCS#8, "RSA_Public": X.509 SubjectPublicKeyInfo) and encoded bytes.
package cn.com.talvevo.ida.util.pki.cipher;

public class JKey {

    private final String keyType;
    private final byte[] key;

    public JKey(String keyType, byte[] key) {
        this.keyType = keyType;
        this.key = key;
    }

    public String getKeyType() {
        return keyType;
    }

    public byte[] getKey() {
        return key;
    }
}
