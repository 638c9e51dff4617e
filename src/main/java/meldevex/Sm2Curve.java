/*
 * Holds the SM2 domain parameters, built from fixed hex constants, in one instance created when
 * the class loads. Its key pair generator, seeded with a SecureRandom, supplies a fresh nonce for
 * every signature. computeZ hashes the user id, curve and public key with SM3. sign and verify
 * write their results into an Sm2Signature instead of returning them.
 */
package meldevex;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The SM2 curve (GB/T 32918, sm2p256v1) with the signature and the user value Z built on it.
 */
public final class Sm2Curve {
    public final BigInteger prime = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF", 16);
    public final BigInteger curveA = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC", 16);
    public final BigInteger curveB = new BigInteger("28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93", 16);
    public final BigInteger order = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123", 16);
    public final BigInteger gx = new BigInteger("32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7", 16);
    public final BigInteger gy = new BigInteger("BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0", 16);
    /**
     * Builds the prime-field curve with cofactor 1. basePoint and domain are built from the fields
     * above in declaration order, so these lines must keep their sequence.
     */
    public final ECCurve.Fp curve = new ECCurve.Fp(prime, curveA, curveB, order, BigInteger.ONE);
    public final ECPoint basePoint = curve.createPoint(gx, gy);
    public final ECDomainParameters domain = new ECDomainParameters(curve, basePoint, order);
    public final ECKeyPairGenerator keyPairGenerator = new ECKeyPairGenerator();

    private static final Sm2Curve instance = new Sm2Curve();

    private Sm2Curve() {
        // The generator must be initialised before sign calls generateKeyPair; each key pair's
        // private value serves as the nonce k.
        keyPairGenerator.init(new ECKeyGenerationParameters(domain, new SecureRandom()));
    }

    public static Sm2Curve getInstance() {
        return instance;
    }

    /** Z = SM3(ENTL || ID || a || b || xG || yG || xA || yA). */
    public byte[] computeZ(byte[] userId, ECPoint userKey) {
        // Normalised so that affine coordinates can be read for the hash.
        ECPoint p = userKey.normalize();
        SM3Digest d = new SM3Digest();
        // ENTL is the id's bit length as two big-endian bytes, for example a 16-byte id gives 128,
        // or 0x00 then 0x80. Only the low 16 bits are written.
        int bits = userId.length * 8;
        d.update((byte) (bits >> 8));
        d.update((byte) bits);
        d.update(userId, 0, userId.length);
        update(d, curveA);
        update(d, curveB);
        update(d, gx);
        update(d, gy);
        update(d, p.getAffineXCoord().toBigInteger());
        update(d, p.getAffineYCoord().toBigInteger());
        byte[] z = new byte[32];
        d.doFinal(z, 0);
        return z;
    }

    /** Signs the digest e with private key d; r and s go into the result. */
    public void sign(byte[] e, BigInteger d, ECPoint userKey, Sm2Signature result) {
        // Reads the digest as an unsigned big-endian integer.
        BigInteger en = new BigInteger(1, e);
        while (true) {
            AsymmetricCipherKeyPair kp = keyPairGenerator.generateKeyPair();
            BigInteger k = ((ECPrivateKeyParameters) kp.getPrivate()).getD();
            ECPoint kg = ((ECPublicKeyParameters) kp.getPublic()).getQ().normalize();
            BigInteger r = en.add(kg.getAffineXCoord().toBigInteger()).mod(order);
            // A zero r or r + k equal to n gives no usable signature, so the loop draws a new
            // nonce.
            if (r.signum() == 0 || r.add(k).equals(order)) {
                continue;
            }
            // Computes s = (1 + d)^-1 * (k - r*d) mod n. BigInteger.mod gives a non-negative
            // result even when k - r*d is negative. modInverse throws ArithmeticException if d + 1
            // has no inverse modulo n.
            BigInteger s = d.add(BigInteger.ONE).modInverse(order).multiply(k.subtract(r.multiply(d))).mod(order);
            if (s.signum() == 0) {
                continue;
            }
            result.r = r;
            result.s = s;
            return;
        }
    }

    /** Verification: computedR is set to (e + x1) mod n; the signature is good when it equals r. */
    public void verify(byte[] e, ECPoint userKey, BigInteger r, BigInteger s, Sm2Signature result) {
        // Cleared first so that a rejected t leaves computedR null rather than a stale value.
        result.computedR = null;
        BigInteger t = r.add(s).mod(order);
        if (t.signum() == 0) {
            return;
        }
        // The point s*G + t*P, whose x coordinate enters the recomputed r.
        ECPoint x1y1 = basePoint.multiply(s).add(userKey.multiply(t)).normalize();
        // The caller compares this with r. The method does not check that r and s lie in range.
        result.computedR = new BigInteger(1, e).add(x1y1.getAffineXCoord().toBigInteger()).mod(order);
    }

    private static void update(SM3Digest d, BigInteger v) {
        // Each value enters the hash as the bytes HexUtils.toFixed32Bytes returns.
        byte[] b = HexUtils.toFixed32Bytes(v);
        d.update(b, 0, b.length);
    }
}
