/*
 * Builds the sm2p256v1 curve from Bouncy Castle's named parameters and exposes its coefficients,
 * base point and order as static fields. SM2Util reads these fields when it hashes the user id
 * together with the public key. A key pair generator is initialised once, with a SecureRandom,
 * while the class loads.
 */
package com.tordevia.jnqrcodepay.sm;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The SM2 curve (sm2p256v1, GM/T 0003) as a plain prime curve, with its key pair generator.
 */
public class SM2 {
    private static final X9ECParameters SM2P256V1 = GMNamedCurves.getByName("sm2p256v1");

    public static final BigInteger ecc_p = SM2P256V1.getCurve().getField().getCharacteristic();
    public static final BigInteger ecc_a = SM2P256V1.getCurve().getA().toBigInteger();
    public static final BigInteger ecc_b = SM2P256V1.getCurve().getB().toBigInteger();
    public static final BigInteger ecc_n = SM2P256V1.getN();
    public static final BigInteger ecc_gx = SM2P256V1.getG().getAffineXCoord().toBigInteger();
    public static final BigInteger ecc_gy = SM2P256V1.getG().getAffineYCoord().toBigInteger();

    /**
     * The curve is rebuilt as a plain Fp curve from the named curve's p, a, b and order n, with
     * cofactor 1.
     */
    public static final ECCurve.Fp ecc_curve = new ECCurve.Fp(ecc_p, ecc_a, ecc_b, ecc_n, BigInteger.ONE);
    /**
     * The base point is created on ecc_curve, so it belongs to that curve instance and not to the
     * named curve's own.
     */
    public static final ECPoint ecc_point_g = ecc_curve.createPoint(ecc_gx, ecc_gy);
    /**
     * Pairs the rebuilt curve, its base point and the order n as the domain used for key
     * generation.
     */
    public static final ECDomainParameters ecc_bc_spec = new ECDomainParameters(ecc_curve, ecc_point_g, ecc_n);
    public static final ECKeyPairGenerator ecc_key_pair_generator = new ECKeyPairGenerator();

    static {
        // Must stay after the field declarations it uses, because static initializers run in
        // textual order. Every class that touches SM2 therefore gets a generator that is already
        // initialised.
        ecc_key_pair_generator.init(new ECKeyGenerationParameters(ecc_bc_spec, new SecureRandom()));
    }
}
