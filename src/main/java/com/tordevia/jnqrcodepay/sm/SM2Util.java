package com.tordevia.jnqrcodepay.sm;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;

/**
 * SM2 signatures of the riding code (GM/T 0003: e = SM3(Z || M), Z from the default user id and
 * the public key), on SM2Utils.
 */
public class SM2Util {
    private static final byte[] USER_ID = "1234567812345678".getBytes();

    /** {public key x||y hex, private key hex}. */
    public static String[] generateKeyPair() {
        return SM2Utils.generateKeyPair();
    }

    /** Signature r||s (hex) of the hex data with the key pair. */
    public static String getSM2Sign(String pubX, String pubY, String priD, String data) {
        SM3Digest sm3 = new SM3Digest();
        byte[] z = userHash(pubX, pubY);
        sm3.update(z, 0, z.length);
        byte[] msg = ConversionUtil.hexstr2byte(data);
        sm3.update(msg, 0, msg.length);
        byte[] e = new byte[sm3.getDigestSize()];
        sm3.doFinal(e, 0);
        return SM2Utils.sm2Sign(priD, Hex.toHexString(e));
    }

    private static byte[] userHash(String pubX, String pubY) {
        SM3Digest sm3 = new SM3Digest();
        int bits = USER_ID.length * 8;
        sm3.update((byte) (bits >> 8));
        sm3.update((byte) bits);
        sm3.update(USER_ID, 0, USER_ID.length);
        for (BigInteger value : new BigInteger[]{SM2.ecc_a, SM2.ecc_b, SM2.ecc_gx, SM2.ecc_gy,
                new BigInteger(pubX, 16), new BigInteger(pubY, 16)}) {
            byte[] bytes = ConversionUtil.hexstr2byte(ConversionUtil.complete00(ConversionUtil.bigIntegerTOHexForString(value), 64));
            sm3.update(bytes, 0, bytes.length);
        }
        byte[] z = new byte[sm3.getDigestSize()];
        sm3.doFinal(z, 0);
        return z;
    }
}
