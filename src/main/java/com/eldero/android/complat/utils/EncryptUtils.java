/*
 * Turns text into bytes and back (UTF-8, upper-case hex, Base64 NO_WRAP) around two shared
 * helpers, aes and rsa, which turn library exceptions into null. aes is package-visible so that
 * CryptoUtils.encrypt can share it. No state is kept between calls; keys and IVs come with each
 * call.
 */
package com.eldero.android.complat.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests and ciphers of the requests and stored values.
 * <p>
 * AES takes the key's UTF-8 bytes (16, 24 or 32 of them) with PKCS5 padding: CBC with the given
 * iv, or ECB when the iv is empty. Hex output is upper case. RSA keys are Base64 DER (X.509
 * public or PKCS#8 private) with PKCS#1 padding, the data split into blocks of the key's size.
 * A failing cipher gives null; decrypting an empty text gives "".
 */
public final class EncryptUtils {

    /**
     * Indexed by nibble value, 0 to 15.
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private EncryptUtils() {
    }

    /** MD5 of the UTF-8 bytes, 32 upper-case hex digits. */
    public static String encryptMD5ToString(String data) {
        // A null input is digested like the empty string, so the result is never null.
        if (data == null) {
            data = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return bytes2HexString(md.digest(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    public static String encryptAES2HexString(String data, String key, String iv) {
        // A null data or key gives null through aes.
        byte[] out = aes(Cipher.ENCRYPT_MODE, data == null ? null : data.getBytes(StandardCharsets.UTF_8), key, iv);
        return out == null ? null : bytes2HexString(out);
    }

    public static String decryptHexStringAES(String data, String key, String iv) {
        // Empty input returns "" before the key is looked at, so even a null key gives "" here
        // rather than null.
        if (data == null || data.isEmpty()) {
            return "";
        }
        // An odd-length or non-hex text gives null without reaching the cipher.
        byte[] in = hexString2Bytes(data);
        byte[] out = in == null ? null : aes(Cipher.DECRYPT_MODE, in, key, iv);
        return out == null ? null : new String(out, StandardCharsets.UTF_8);
    }

    public static String encryptAES2Base64(String data, String key, String iv) {
        byte[] out = aes(Cipher.ENCRYPT_MODE, data == null ? null : data.getBytes(StandardCharsets.UTF_8), key, iv);
        return out == null ? null : Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decryptBase64AES(String data, String key, String iv) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed text, and that is mapped
            // to null.
            byte[] out = aes(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP), key, iv);
            return out == null ? null : new String(out, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Reverse of CryptoUtils.encrypt: Base64 AES/ECB text under key. */
    public static String decrypt(String key, String data) {
        // The key comes first here, as in CryptoUtils.encrypt, unlike the other methods of this
        // class.
        return decryptBase64AES(data, key, "");
    }

    /** RSA with a public key, Base64 out. */
    public static String encryptRSA(String data, String publicKey) {
        if (data == null) {
            return null;
        }
        try {
            Key key = rsaKey(publicKey, true);
            byte[] out = rsa(Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8), key);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** RSA of a Base64 text with a private key, or with a public one when the key is public. */
    public static String decryptRSA(String data, String secretKey) {
        if (data == null) {
            return null;
        }
        try {
            Key key;
            // Tries the key as PKCS#8 private first. A public X.509 key fails that parse with a
            // GeneralSecurityException and is retried as public. A bad Base64 key skips the retry
            // and falls to the outer catch, giving null.
            try {
                key = rsaKey(secretKey, false);
            } catch (GeneralSecurityException e) {
                key = rsaKey(secretKey, true);
            }
            byte[] out = rsa(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP), key);
            return new String(out, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    static byte[] aes(int mode, byte[] data, String key, String iv) {
        // A null iv is treated like an empty one and selects ECB.
        if (data == null || key == null) {
            return null;
        }
        try {
            // Keys that are not 16, 24 or 32 bytes, or a CBC iv that is not 16 bytes, make init
            // throw, which gives null. For example, a 16-character ASCII key gives AES-128.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher;
            if (iv == null || iv.isEmpty()) {
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(mode, keySpec);
            } else {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(mode, keySpec, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Key rsaKey(String base64Key, boolean isPublic) throws GeneralSecurityException {
        byte[] der = Base64.decode(base64Key, Base64.DEFAULT);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return isPublic ? factory.generatePublic(new X509EncodedKeySpec(der))
                : factory.generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    private static byte[] rsa(int mode, byte[] data, Key key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        // A 2048-bit modulus gives 256 bytes. Encrypt blocks are 245 bytes, because PKCS#1 padding
        // takes 11, and decrypt blocks are the full 256. So 600 plain bytes go as 245, 245 and
        // 110, and give 768 cipher bytes.
        int keyBytes = ((RSAKey) key).getModulus().bitLength() / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each doFinal resets the cipher, so the same instance serves every block. Empty data
        // skips the loop and gives empty output.
        for (int offset = 0; offset < data.length; offset += block) {
            byte[] part = cipher.doFinal(data, offset, Math.min(block, data.length - offset));
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    static String bytes2HexString(byte[] bytes) {
        char[] ret = new char[bytes.length << 1];
        for (int i = 0, j = 0; i < bytes.length; i++) {
            // >>> followed by & 0x0f takes the high nibble even for negative bytes. For example,
            // byte -1 (0xFF) becomes "FF".
            ret[j++] = HEX_DIGITS[bytes[i] >>> 4 & 0x0f];
            ret[j++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(ret);
    }

    private static byte[] hexString2Bytes(String hex) {
        if (hex.length() % 2 != 0) {
            return null;
        }
        byte[] ret = new byte[hex.length() / 2];
        for (int i = 0; i < ret.length; i++) {
            // Character.digit accepts either case and gives -1 for a non-hex character. For
            // example, "a5" gives 0xA5.
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            ret[i] = (byte) ((hi << 4) | lo);
        }
        return ret;
    }
}
