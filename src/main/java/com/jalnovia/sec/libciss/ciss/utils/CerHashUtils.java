package com.jalnovia.sec.libciss.ciss.utils;

import android.util.Base64;

import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;

/**
 * Certificate helpers for signing: whether a certificate is an SM2 one, and the data the card signs
 * (for SM2 the SM3 value Z of the signer's key before the message, GM/T 0009).
 */
public class CerHashUtils {
    static final byte[] DEFAULT_USER_ID = "1234567812345678".getBytes();

    /** True when the Base64 certificate carries an SM2 key or an SM2 signature. */
    public static boolean check(String base64Cert) {
        try {
            Certificate cert = Certificate.getInstance(Base64.decode(base64Cert, Base64.DEFAULT));
            String sigAlg = cert.getSignatureAlgorithm().getAlgorithm().getId();
            return sigAlg.startsWith("1.2.156.10197")
                    || GMObjectIdentifiers.sm2p256v1.equals(
                    cert.getSubjectPublicKeyInfo().getAlgorithm().getParameters());
        } catch (Exception e) {
            return false;
        }
    }

    /** For SM2 (otherAlg) returns Z || data, otherwise the data itself. */
    public static byte[] getMPlain(byte[] data, String certHex, boolean otherAlg) {
        if (!otherAlg) {
            return data;
        }
        byte[] z = userZ(Hex.decode(certHex));
        byte[] out = new byte[z.length + data.length];
        System.arraycopy(z, 0, out, 0, z.length);
        System.arraycopy(data, 0, out, z.length, data.length);
        return out;
    }

    /** Z = SM3(ENTL || ID || a || b || xG || yG || xA || yA) of the certificate's public key. */
    static byte[] userZ(byte[] cert) {
        SubjectPublicKeyInfo info = Certificate.getInstance(cert).getSubjectPublicKeyInfo();
        byte[] point = info.getPublicKeyData().getBytes();
        X9ECParameters p = GMNamedCurves.getByName("sm2p256v1");
        SM3Digest d = new SM3Digest();
        int bits = DEFAULT_USER_ID.length * 8;
        d.update((byte) (bits >> 8));
        d.update((byte) bits);
        d.update(DEFAULT_USER_ID, 0, DEFAULT_USER_ID.length);
        update(d, p.getCurve().getA().getEncoded());
        update(d, p.getCurve().getB().getEncoded());
        update(d, p.getG().getAffineXCoord().getEncoded());
        update(d, p.getG().getAffineYCoord().getEncoded());
        // uncompressed point: 04 || x || y
        d.update(point, point.length - 64, 64);
        byte[] z = new byte[32];
        d.doFinal(z, 0);
        return z;
    }

    private static void update(SM3Digest d, byte[] b) {
        d.update(b, 0, b.length);
    }
}
