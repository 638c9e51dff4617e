package com.jalnovia.sec.libciss.ciss.utils;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;

/**
 * SM2 signing pre-process: the hex SM3 digest of Z || data for the certificate's key.
 */
public class PrivSignPreProccess {
    public static String sm3WithPreProccess(byte[] data, String certHex) {
        byte[] m = CerHashUtils.getMPlain(data, certHex, true);
        SM3Digest d = new SM3Digest();
        d.update(m, 0, m.length);
        byte[] out = new byte[32];
        d.doFinal(out, 0);
        return Hex.toHexString(out).toUpperCase();
    }
}
