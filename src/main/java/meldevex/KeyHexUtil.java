/*
 * Hex-encodes private scalar D from BigInteger.toByteArray, which can prepend a zero byte.
 */
package meldevex;

import org.bouncycastle.jce.interfaces.ECPrivateKey;

public class KeyHexUtil {
    public static String toHex(ECPrivateKey key) {
        return HexUtils3.toHex(key.getD().toByteArray());
    }
}
