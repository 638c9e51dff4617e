/*
 * Wraps the SM4 engine with string and byte helpers. Keys arrive as hex and are decoded with
 * HexUtils3, and each call builds a fresh DigestState and engine, with state 1 plus initEncrypt
 * for encryption or state 0 plus initDecrypt for decryption. encryptText, decryptText and signText
 * share one IV literal, while the byte variants take the IV from the caller or use the overload
 * without an IV. Failures are printed and returned as null, except in signText, which returns an
 * empty string.
 */
package meldevex;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.regex.Pattern;

public class CryptoUtil {

    /**
     * 生成随机密钥
     */
    public static String randomHexKey(){
        // Draws 16 random bytes from SecureRandom and returns them as a hex string from HexUtils3.
        SecureRandom randomKey = new SecureRandom();
        byte[] keyBytes = new byte[16];
        randomKey.nextBytes(keyBytes);
        return HexUtils3.toHex(keyBytes);
    }

    /**
     * 解密
     * @param text 密文字符串
     * @param key Hex字符串
     */
    public static String decryptText(String text, String key) {
        try {
            DigestState state = new DigestState();
            state.bHmac = true;
            state.state = 0; //解密
            byte[] keyBytes = HexUtils3.fromHex(key);
            byte[] init_vector = HexUtils3.fromHex("92F326B9F1DDB7F55BB29460E4AD27DA");
            TextToBytes textToBytes = new TextToBytes();
			// encryptText turns ciphertext into a string with BytesToText; this direction converts
			// the string back with TextToBytes.
			byte[] textBytes = textToBytes.convert(text);
            SM4 cipherEngine = new SM4();
            cipherEngine.initDecrypt(state, keyBytes);
            byte[] outBytes = cipherEngine.process(state, init_vector, textBytes);
            // Plaintext bytes are decoded as UTF-8, the same charset encryptText uses to encode
            // them.
            return (new String(outBytes, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密
     * @param data 未加密的数据
     * @param key Hex字符串
     * @return 加密的字节数组
     */
    public static byte[] encryptBytes(byte[] data, String key) {
        try {
            DigestState state = new DigestState();
            state.bHmac = true;
            state.state = 1; //加密
            byte[] keyBytes = HexUtils3.fromHex(key);
            SM4 cipherEngine = new SM4();
            cipherEngine.initEncrypt(state, keyBytes);
            // Uses the two-argument process overload, which takes no IV, unlike the text methods.
            return cipherEngine.process(state, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密
     * @param data 加密数据
     * @param key 密钥
     * @param left_init_vector  IV偏移量
     */
    public static byte[] decryptBytesWithIv(byte[] data, String key, boolean flag, byte[] left_init_vector) {
        try {
            DigestState state = new DigestState();
            state.bHmac = flag;
            state.state = 0; //解密
            byte[] keyBytes = HexUtils3.fromHex(key);
            // The engine receives a copy of the caller's IV, so nothing process does to that array
            // reaches left_init_vector. A null IV throws inside the try and yields null.
            byte[] init_vector = Arrays.copyOf(left_init_vector, left_init_vector.length);
            SM4 cipherEngine = new SM4();
            cipherEngine.initDecrypt(state, keyBytes);
            return cipherEngine.process(state, init_vector, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密
     * @param text 待加密文本
     * @param key 密钥HEX字符串
     * @return 加密后的字符串
     */
    public static String encryptText(String text, String key) {
        try {
            DigestState state = new DigestState();
            state.bHmac = true;
            state.state = 1; //加密
            byte[] keyBytes = HexUtils3.fromHex(key);
            byte[] init_vector = HexUtils3.fromHex("92F326B9F1DDB7F55BB29460E4AD27DA");
            SM4 cipherEngine = new SM4();
            cipherEngine.initEncrypt(state, keyBytes);
            byte[] textBytes = text.getBytes("UTF-8");
            String result = new BytesToText().convert(cipherEngine.process(state, init_vector, textBytes));
            // The pattern removes every whitespace character; its \s* alternative also matches
            // empty spans, which replace to nothing. A null or blank result is returned as is.
            if (result != null && result.trim().length() > 0) {
                // 去除结果中的空白字符
                Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                return p.matcher(result).replaceAll("");
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密
     * @param data 待加密数据
     * @param key 密钥
     * @param left_init_vector  IV偏移量
     * @return 密文
     */
    public static byte[] encryptBytesWithIv(byte[] data, String key, boolean flag, byte[] left_init_vector) {
        try {
            DigestState state = new DigestState();
            state.bHmac = flag;
            state.state = 1; //加密
            byte[] keyBytes = HexUtils3.fromHex(key);
            // The IV is copied for the same reason as in decryptBytesWithIv, and flag goes
            // straight into bHmac.
            byte[] init_vector = Arrays.copyOf(left_init_vector, left_init_vector.length);
            SM4 cipherEngine = new SM4();
            cipherEngine.initEncrypt(state, keyBytes);
            return cipherEngine.process(state, init_vector, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密
     * @param hexText 待加密的数据Hex字符串
     * @param key 密钥HEX字符串
     * @return 加密后的HEX字符串
     */
    public static String encryptHex(String hexText, String key) {
        // Takes hex in and gives hex out around encryptBytes. A null from encryptBytes is returned
        // as null instead of reaching toHex.
        byte[] result = encryptBytes(HexUtils3.fromHex(hexText), key);
        if(result==null)
            return null;
        else
            return HexUtils3.toHex(result);
    }

    /**
     * 对文本做SM3摘要后加密
     */
    public static String signText(String text, String pukHex) {
        // Starts empty, so a failure anywhere below returns the empty string rather than null.
        String result = "";
        try {
            // The UTF-8 text is hashed through the sm3 branch of HashUtil.digest. The digest, not
            // the text, is then encrypted with the key and the shared IV.
            byte[] hashText3 = HashUtil.digest(text.getBytes("UTF-8"), "sm3");
            DigestState infoPUK_sign = new DigestState();
            infoPUK_sign.bHmac = true;
            infoPUK_sign.state = 1;
            byte[] keyBytes = HexUtils3.fromHex(pukHex);
            byte[] init_vector = HexUtils3.fromHex("92F326B9F1DDB7F55BB29460E4AD27DA");
            SM4 cipherEngine = new SM4();
            cipherEngine.initEncrypt(infoPUK_sign, keyBytes);
            byte[] transformedBytes = cipherEngine.process(infoPUK_sign, init_vector, hashText3);
            result = new BytesToText().convert(transformedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
