/*
 * Hashes the whole array in one pass with a fresh SM3Digest and returns its 32-byte output; a null
 * array throws.
 */
package meldevex;

import org.bouncycastle.crypto.digests.SM3Digest;

/**
 * SM3 digest (GB/T 32905) through BouncyCastle.
 */
public class Sm3Hash {
    public static byte[] hash(byte[] data) {
        SM3Digest d = new SM3Digest();
        d.update(data, 0, data.length);
        byte[] out = new byte[32];
        d.doFinal(out, 0);
        return out;
    }
}
