/*
 * Classifies key bytes by trying parsers in turn: an X.509 certificate, then a bare
 * SubjectPublicKeyInfo, then a raw point length, then a PKCS#1 RSA key. Only RSA moduli are
 * measured.
 */
package com.jalnovia.sec.libciss.ciss.utils;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/**
 * Tells the key algorithm of a certificate or public key: 1 RSA-1024, 2 RSA-2048 (or longer), 3 SM2/EC,
 * 0 when the bytes are neither.
 */
public class PublicKeyUtils {
    public static int CheckArithmetic(byte[] data) {
        if (data == null || data.length == 0) {
            return 0;
        }
        SubjectPublicKeyInfo info = null;
        try {
            info = Certificate.getInstance(data).getSubjectPublicKeyInfo();
        } catch (Exception notCert) {
            try {
                info = SubjectPublicKeyInfo.getInstance(data);
            } catch (Exception notSpki) {
                info = null;
            }
        }
        if (info == null) {
            // raw SM2 point: x||y, or 04||x||y
            if (data.length == 64 || (data.length == 65 && data[0] == 0x04)) {
                return 3;
            }
            try {
                // This is a bare PKCS#1 sequence, not wrapped in SubjectPublicKeyInfo. A parse
                // failure gives 0.
                return rsaType(RSAPublicKey.getInstance(data).getModulus().bitLength());
            } catch (Exception e) {
                return 0;
            }
        }
        ASN1ObjectIdentifier alg = info.getAlgorithm().getAlgorithm();
        if (PKCSObjectIdentifiers.rsaEncryption.equals(alg)) {
            try {
                return rsaType(RSAPublicKey.getInstance(info.parsePublicKey()).getModulus().bitLength());
            } catch (Exception e) {
                return 0;
            }
        }
        // Any algorithm OID other than rsaEncryption lands here, not only SM2 or EC.
        return 3;
    }

    private static int rsaType(int bits) {
        // For example, 1024 bits gives 1 and 1025 or 2048 bits gives 2.
        return bits <= 1024 ? 1 : 2;
    }
}
