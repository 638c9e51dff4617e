/*
 * Checks the digest and cipher helpers used for request signatures and for values stored on the
 * device: MD5 as upper-case hex, AES with and without an IV, a round trip between CryptoUtils and
 * EncryptUtils, and RSA over text longer than one block. The decrypt helpers must return null for
 * broken input or a wrong key instead of throwing.
 */
package com.eldero.android.complat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.eldero.android.complat.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

/**
 * The digests and ciphers of the request signatures and of the values stored on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EncryptUtilsTest {

    /**
     * 16 characters give a 128-bit AES key.
     */
    private static final String KEY = "UMENG_ID_KEY_16B";

    @Test
    public void md5SignatureIsUpperHex() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", EncryptUtils.encryptMD5ToString("abc"));
    }

    @Test
    public void aesHexStoredValueComesBack() {
        String hex = EncryptUtils.encryptAES2HexString("张三", KEY, "");
        assertEquals(hex.toUpperCase(), hex);
        // AES blocks are 16 bytes, that is 32 hex characters, so the length is a multiple of 32.
        assertEquals(0, hex.length() % 32);
        assertEquals("张三", EncryptUtils.decryptHexStringAES(hex, KEY, ""));
        // an unset stored value reads as "" (the screens compare it), a broken one as null
        assertEquals("", EncryptUtils.decryptHexStringAES("", KEY, ""));
        // "ZZ" is not hex and the other key fails to decrypt, so both give null.
        assertNull(EncryptUtils.decryptHexStringAES("ZZ", KEY, ""));
        assertNull(EncryptUtils.decryptHexStringAES(hex, "ANOTHER_KEY_16B_", ""));
    }

    @Test
    public void aesBase64WithIvDiffersFromEcb() {
        String iv = "0102030405060708";
        String cbc = EncryptUtils.encryptAES2Base64("{\"a\":1}", KEY, iv);
        // The same text with and without an IV must give different output.
        assertNotEquals(EncryptUtils.encryptAES2Base64("{\"a\":1}", KEY, ""), cbc);
        assertEquals("{\"a\":1}", EncryptUtils.decryptBase64AES(cbc, KEY, iv));
    }

    @Test
    public void appWordCipherRoundTrip() {
        // CryptoUtils encrypts and EncryptUtils decrypts, so the two classes must agree on the
        // same cipher.
        String sealed = CryptoUtils.encrypt(KEY, "{\"realname\":\"李四\"}");
        assertEquals("{\"realname\":\"李四\"}", EncryptUtils.decrypt(KEY, sealed));
    }

    @Test
    public void rsaLongTextInBlocks() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
        // The 30 pieces come to 230 bytes in UTF-8, more than one 1024-bit RSA block of 128 bytes
        // can hold, so the helpers must work in blocks.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            text.append("数据").append(i);
        }
        String sealed = EncryptUtils.encryptRSA(text.toString(), publicKey);
        assertEquals(text.toString(), EncryptUtils.decryptRSA(sealed, privateKey));
        // A string that is not a key gives null rather than an exception.
        assertNull(EncryptUtils.decryptRSA(sealed, "not a key"));
    }
}
