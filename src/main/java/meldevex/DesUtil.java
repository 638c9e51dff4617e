/*
 * DES encryption helpers: encryptHex decodes a hex key and hex data, encrypts in ECB mode without
 * padding, and re-encodes the result as hex.
 */
package meldevex;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtil {
    /**
     * The data must decode to a multiple of 8 bytes, since NoPadding rejects other lengths, and
     * the key must decode to at least 8 bytes for DESKeySpec.
     */
    public static String encryptHex(String inputHex, String key) throws Exception {
        Key simKey = toDesKey(HexUtils3.fromHex(key));
        byte[] encryptedData = encryptEcb(HexUtils3.fromHex(inputHex), simKey);
        return HexUtils3.toHex(encryptedData);

    }

    /**
     * byte数组转换Des密钥
     *
     * @param buffer
     * @return
     * @throws Exception
     */
    private static Key toDesKey(byte[] buffer) throws Exception {
        DESKeySpec des = new DESKeySpec(buffer);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        Key key = keyFactory.generateSecret(des);
        return key;
    }

    /**
     * DES加密
     *
     * @param data 原始数据
     * @param key
     * @return 加密后数据
     * @throws Exception
     */
    public static byte[] encryptEcb(byte[] data, Key key) throws Exception {
        return encrypt(data, key, "DES/ECB/NoPadding");
    }

    public static byte[] encrypt(byte[] data, Key key, String jdk_des) throws Exception {
        // A new Cipher is looked up by transformation name on every call, so no cipher state is
        // shared between calls.
        Cipher cipher = Cipher.getInstance(jdk_des);
        cipher.init(Cipher.ENCRYPT_MODE, key);

        return cipher.doFinal(data);
    }
}
