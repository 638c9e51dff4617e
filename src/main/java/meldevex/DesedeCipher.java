/*
 * Encrypts data with a JCA Cipher for a caller-chosen DESede transformation, after registering the
 * Bouncy Castle provider. The constructor decides once whether an IV is needed. encrypt builds a
 * key from raw bytes, initialises a new Cipher and runs doFinal over the whole input.
 */
package meldevex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class DesedeCipher {

    static {
        Security.addProvider(new BouncyCastleProvider());
    }

    private final String transformation;
    private byte[] iv;
    private boolean cbcMode = false;

    public DesedeCipher(String mode, byte[] iv) {
        transformation = mode;
        this.iv = iv;
        // Any transformation that lacks ECB, checked case-insensitively, is treated as needing the
        // IV. "DESede/ecb/NoPadding" skips it, while CBC or any other mode passes iv to init.
        if (transformation.toUpperCase().contains("ECB")) {
            cbcMode = false;
        } else {
            cbcMode = true;
        }
    }

    private Key toDesedeKey(byte[] key) throws Exception {
        // DESedeKeySpec needs at least 24 key bytes and uses the first 24; a shorter key throws
        // InvalidKeyException to the caller.
        DESedeKeySpec keySpec = new DESedeKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        return keyFactory.generateSecret(keySpec);
    }

    private void initCipher(Key key, Cipher cipher, int operation_mode) throws InvalidKeyException, InvalidAlgorithmParameterException {
        if (cbcMode) {
            IvParameterSpec iv_spec = new IvParameterSpec(iv);
            cipher.init(operation_mode, key, iv_spec);
        } else {
            cipher.init(operation_mode, key);
        }
    }

    public byte[] encrypt(byte[] key, byte[] cleartext) throws Exception {
        // Security.addProvider returns -1 and changes nothing when a provider with that name is
        // already installed, which the static block has done.
        Security.addProvider(new BouncyCastleProvider());
        Key encryptoKey = toDesedeKey(key);
        Cipher cipher = Cipher.getInstance(transformation);
        initCipher(encryptoKey, cipher, Cipher.ENCRYPT_MODE);
        byte[] encrypted = cipher.doFinal(cleartext);
        return encrypted;
    }


}
