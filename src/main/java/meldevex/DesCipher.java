/*
 * Encrypts or decrypts hex-encoded data with DES or triple DES in ECB mode and returns hex.
 * encrypt and decrypt fix triple DES with an 8-byte block, while the WithMode variants take the
 * block size as hex text and the algorithm; every route ends in run(). Any failure is logged and
 * yields null.
 */
package meldevex;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES and triple DES on hex text, without padding beyond zero fill to the block size.
 * A 16-byte triple DES key is used as K1 K2 K1.
 */
public final class DesCipher {
    public enum CipherAlgorithm { DES, DES3 }

    public enum CipherMode { ECB }

    private DesCipher() {
    }

    /** Triple DES ECB encryption of hex data with a hex key. */
    public static String encrypt(String keyHex, String dataHex) {
        return encryptWithMode(dataHex, keyHex, "08", CipherAlgorithm.DES3, CipherMode.ECB);
    }

    public static String decrypt(String keyHex, String dataHex) {
        return decryptWithMode(dataHex, keyHex, "08", CipherAlgorithm.DES3, CipherMode.ECB);
    }

    public static String encryptWithMode(String dataHex, String keyHex, String blockSizeHex,
                                         CipherAlgorithm algorithm, CipherMode mode) {
        return run(Cipher.ENCRYPT_MODE, dataHex, keyHex, blockSizeHex, algorithm);
    }

    public static String decryptWithMode(String dataHex, String keyHex, String blockSizeHex,
                                         CipherAlgorithm algorithm, CipherMode mode) {
        return run(Cipher.DECRYPT_MODE, dataHex, keyHex, blockSizeHex, algorithm);
    }

    private static String run(int opMode, String dataHex, String keyHex, String blockSizeHex,
                              CipherAlgorithm algorithm) {
        try {
            // The block size is hex text, so "08" means 8 bytes; data that is not whole blocks is
            // extended with zero bytes, e.g. 5 bytes become 8 and 9 become 16, and the fill stays
            // in the output.
            int block = Integer.parseInt(blockSizeHex, 16);
            byte[] data = HexUtils3.fromHex(dataHex);
            if (data.length % block != 0) {
                byte[] padded = new byte[(data.length / block + 1) * block];
                System.arraycopy(data, 0, padded, 0, data.length);
                data = padded;
            }
            byte[] key = HexUtils3.fromHex(keyHex);
            Cipher cipher;
            if (algorithm == CipherAlgorithm.DES3) {
                // The triple DES key is always 24 bytes: a 24-byte key is used as is, a 16-byte
                // key K1 K2 gets K1 copied into the last 8 bytes, and other lengths are cut or
                // left zero-filled.
                byte[] k = new byte[24];
                System.arraycopy(key, 0, k, 0, Math.min(key.length, 24));
                if (key.length == 16) {
                    System.arraycopy(key, 0, k, 16, 8);
                }
                cipher = Cipher.getInstance("DESede/ECB/NoPadding");
                cipher.init(opMode, new SecretKeySpec(k, "DESede"));
            } else {
                cipher = Cipher.getInstance("DES/ECB/NoPadding");
                // Single DES reads only the first 8 key bytes; a shorter key makes the key spec
                // throw, which the catch turns into null.
                cipher.init(opMode, new SecretKeySpec(key, 0, 8, "DES"));
            }
            return HexUtils3.toHex(cipher.doFinal(data));
        } catch (Exception e) {
            LogUtil.errorWithCause("DesCipher", e.getMessage(), e);
            return null;
        }
    }
}
