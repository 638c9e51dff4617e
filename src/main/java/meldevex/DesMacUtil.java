/*
 * Computes a MAC over hex-encoded data with a DES engine wrapped in CbcBlockMac, keyed and seeded
 * from hex key and IV strings, and returns the result as hex.
 */
package meldevex;

import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class DesMacUtil {
    public static String desMac(String plain, String key, String iv) {
        KeyParameter keyParam = new KeyParameter(HexUtils3.fromHex(key));
        ParametersWithIV params = new ParametersWithIV(keyParam, HexUtils3.fromHex(iv));
        DESEngine cipher = new DESEngine();
        Mac mac = new CbcBlockMac(cipher);
        mac.init(params);
        byte[] data = HexUtils3.fromHex(plain);
        mac.update(data, 0, data.length);
        // Sized for one 8-byte DES block.
        byte[] out = new byte[8];
        mac.doFinal(out, 0);
        return HexUtils3.toHex(out);
    }
}
