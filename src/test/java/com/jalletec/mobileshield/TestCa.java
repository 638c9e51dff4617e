/*
 * Acts as an in-memory SM2 certificate authority. issue reads a Base64 P10, certifies its signing
 * key, and makes a fresh encryption key pair whose private key is sealed for the holder of the
 * signing key. Certificates are signed with SM2 over SM3 by a CA key made once when the class
 * loads, with serials counted up in a static field shared by all calls. verify, point and generate
 * let tests check signatures against an issued key and make their own keys on the same curve.
 */
package com.jalletec.mobileshield;

import android.util.Base64;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Date;

/**
 * A certificate authority for the tests: issues the signing certificate a P10 request asks for, and an
 * encryption key pair with its certificate, the private key sealed to the signing key as
 * SDCA_saveCert takes it (12-byte header, then the 388-byte enveloped key).
 */
final class TestCa {
    static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    /**
     * DOMAIN is the sm2p256v1 curve in the form the low-level key, signer and engine classes take;
     * every key and point here uses it.
     */
    static final ECDomainParameters DOMAIN = new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN(), SM2.getH());
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AsymmetricCipherKeyPair CA_KEY = generate();
    private static final X500Name CA_NAME = new X500Name("C=CN,O=Test CA,CN=Test SM2 CA");
    /**
     * Post-incremented per certificate, so the first issue gives the signing certificate 1000 and
     * the encryption certificate 1001.
     */
    private static long serial = 1000;

    /** signCert, encCert, sealed encryption private key; each Base64. */
    static String[] issue(String p10) throws Exception {
        CertificationRequest request = CertificationRequest.getInstance(Base64.decode(p10, Base64.DEFAULT));
        X500Name subject = request.getCertificationRequestInfo().getSubject();
        SubjectPublicKeyInfo signKey = request.getCertificationRequestInfo().getSubjectPublicKeyInfo();
        ECPoint signPoint = point(signKey);

        AsymmetricCipherKeyPair enc = generate();
        ECPoint encPoint = ((ECPublicKeyParameters) enc.getPublic()).getQ().normalize();
        SubjectPublicKeyInfo encKey = new SubjectPublicKeyInfo(new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey,
                GMObjectIdentifiers.sm2p256v1), encPoint.getEncoded(false));

        // A random 16-byte SM4 key encrypts the 32-byte private scalar d in place, as two
        // independent 16-byte blocks.
        byte[] sm4Key = new byte[16];
        RANDOM.nextBytes(sm4Key);
        SM4Engine sm4 = new SM4Engine();
        sm4.init(true, new KeyParameter(sm4Key));
        // asUnsignedByteArray left-pads d to exactly 32 bytes, so both SM4 blocks are full even
        // when d has leading zero bytes.
        byte[] d = BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) enc.getPrivate()).getD());
        sm4.processBlock(d, 0, d, 0);
        sm4.processBlock(d, 16, d, 16);
        byte[] c = sm2Encrypt(new ECPublicKeyParameters(signPoint, DOMAIN), sm4Key); // 04 X Y C3 C2

        // Offsets in the 400-byte buffer: three little-endian ints at 0, 4 and 8; the encrypted d
        // right-aligned in a 64-byte field from 12; 256 at 76; then the public X and Y
        // right-aligned in 64-byte fields from 80 and 144.
        byte[] blob = new byte[400];
        le(blob, 0, 1);
        le(blob, 4, 0x401);
        le(blob, 8, 256);
        System.arraycopy(d, 0, blob, 12 + 32, 32);
        le(blob, 12 + 64, 256);
        System.arraycopy(encPoint.getAffineXCoord().getEncoded(), 0, blob, 12 + 68 + 32, 32);
        System.arraycopy(encPoint.getAffineYCoord().getEncoded(), 0, blob, 12 + 132 + 32, 32);
        // The SM2 ciphertext is sliced: c[1..32] and c[33..64] go right-aligned into 64-byte
        // fields at 208 and 272, and the 32-byte hash c[65..96] goes at 336. c.length - 97 is 16
        // here (113 bytes minus 1 + 64 + 32); it is written at 368, with the encrypted SM4 key
        // following at 372.
        System.arraycopy(c, 1, blob, 12 + 196 + 32, 32);
        System.arraycopy(c, 33, blob, 12 + 260 + 32, 32);
        System.arraycopy(c, 65, blob, 12 + 324, 32);
        le(blob, 12 + 356, c.length - 97);
        System.arraycopy(c, 97, blob, 12 + 360, c.length - 97);

        // The signing certificate is built first in the array, so it takes the lower serial.
        return new String[]{b64(certificate(subject, signKey)), b64(certificate(subject, encKey)), b64(blob)};
    }

    static ECPoint point(SubjectPublicKeyInfo info) {
        return DOMAIN.getCurve().decodePoint(info.getPublicKeyData().getBytes());
    }

    /** Verifies a DER SM2 signature (SM3, default user id) against the key of a Base64 certificate. */
    static boolean verify(String cert, byte[] data, byte[] signature) {
        Certificate c = Certificate.getInstance(Base64.decode(cert, Base64.DEFAULT));
        return verify(c, data, signature);
    }

    static boolean verify(Certificate cert, byte[] data, byte[] signature) {
        SM2Signer signer = new SM2Signer();
        signer.init(false, new ECPublicKeyParameters(point(cert.getSubjectPublicKeyInfo()), DOMAIN));
        signer.update(data, 0, data.length);
        return signer.verifySignature(signature);
    }

    static AsymmetricCipherKeyPair generate() {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN, RANDOM));
        return generator.generateKeyPair();
    }

    private static byte[] certificate(X500Name subject, SubjectPublicKeyInfo key) throws Exception {
        AlgorithmIdentifier alg = new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3);
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(BigInteger.valueOf(serial++)));
        tbs.setSignature(alg);
        tbs.setIssuer(CA_NAME);
        // Valid from one minute before issue for 365 days; 365L keeps 365 × 86,400,000 ms
        // (31,536,000,000) in long, past the int range.
        tbs.setStartDate(new Time(new Date(System.currentTimeMillis() - 60_000)));
        tbs.setEndDate(new Time(new Date(System.currentTimeMillis() + 365L * 86_400_000)));
        tbs.setSubject(subject);
        tbs.setSubjectPublicKeyInfo(key);
        TBSCertificate body = tbs.generateTBSCertificate();
        SM2Signer signer = new SM2Signer();
        // The CA signs the DER bytes of the TBS body, and the same algorithm identifier appears
        // both inside the body and beside the signature.
        signer.init(true, new ParametersWithRandom(CA_KEY.getPrivate(), RANDOM));
        byte[] encoded = body.getEncoded(ASN1Encoding.DER);
        signer.update(encoded, 0, encoded.length);
        return Certificate.getInstance(new DERSequence(new ASN1Encodable[]{body, alg,
                new DERBitString(signer.generateSignature())})).getEncoded(ASN1Encoding.DER);
    }

    private static byte[] sm2Encrypt(CipherParameters key, byte[] in) throws Exception {
        // C1C3C2 mode fixes the byte order that issue relies on when slicing at 1, 33, 65 and 97.
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(key, RANDOM));
        return engine.processBlock(in, 0, in.length);
    }

    private static void le(byte[] b, int at, int v) {
        // Writes v little-endian, lowest byte first: 0x401 becomes 01 04 00 00.
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static String b64(byte[] b) {
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    private TestCa() {
    }
}
