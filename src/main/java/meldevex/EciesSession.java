/*
 * Derives a shared EC point by multiplying a remote public point with a freshly generated private
 * scalar, then seeds two SHA-256 digests from it: one drives a counter-based keystream, the other
 * accumulates a MAC. agree must run first. xorKeystream then masks data in place while feeding it
 * to the MAC digest, and updateMac finalises the MAC and reseeds both digests for the next
 * message.
 */
package meldevex;

import java.math.BigInteger;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;

/**
 * 加密器
 *
 */
public class EciesSession {
    private ECPoint sharedPoint;
    /**
     * Block counter appended to the seeded digest; it restarts at 1 on every reseed.
     */
    private int counter = 1;
    private byte[] keystream = new byte[32];
    /**
     * Index of the next unused keystream byte; a value of 32 means the current block is spent.
     */
    private byte keystreamPos = 0;
    private Sha256Digest hashOne;
    private Sha256Digest hashTwo;

    /**
     * Refill.
     */
    private void refillKeystream() {
        // Each block is a digest built from hashOne and fed the counter as four big-endian bytes;
        // for example, counter 258 gives 00 00 01 02.
        Sha256Digest digest = new Sha256Digest(hashOne);
        digest.update((byte) ((counter >> 24) & 255));
        digest.update((byte) ((counter >> 16) & 255));
        digest.update((byte) ((counter >> 8) & 255));
        digest.update((byte) (counter & 255));
        digest.doFinal(keystream, 0);
        keystreamPos = 0;
        counter++;
    }

    /**
     * Initialises both digests from the shared point.
     */
    private void initHashes() {
        hashOne = new Sha256Digest();
        hashTwo = new Sha256Digest();
        // hashOne absorbs both coordinates but hashTwo only X here; the Y coordinate is added to
        // hashTwo later, in updateMac.
        byte[] data = HexUtils.toFixed32Bytes(sharedPoint.normalize().getXCoord().toBigInteger());
        hashOne.update(data, 0, data.length);
        hashTwo.update(data, 0, data.length);
        data = HexUtils.toFixed32Bytes(sharedPoint.normalize().getYCoord().toBigInteger());
        hashOne.update(data, 0, data.length);
        counter = 1;
        refillKeystream();
    }

    /**
     * 协商
     *
     * @param eciesCurve   the ecies curve
     * @param remotePublic the remote public key
     * @return the ephemeral public point
     */
    public ECPoint agree(Sm2Curve eciesCurve, ECPoint remotePublic) {
        AsymmetricCipherKeyPair keys = eciesCurve.keyPairGenerator.generateKeyPair();
        ECPrivateKeyParameters epriv = (ECPrivateKeyParameters) keys.getPrivate();
        ECPublicKeyParameters epub = (ECPublicKeyParameters) keys.getPublic();

        BigInteger exponent = epriv.getD();
        ECPoint remotePublicValue = epub.getQ();

        sharedPoint = remotePublic.multiply(exponent);
        initHashes();

        // The returned point is the public half of the generated pair, not remotePublic.
        return remotePublicValue;
    }

    /**
     * Update mac.
     *
     * @param fixedMAC the fixed mac
     */
    public void updateMac(byte[] fixedMAC) {
        byte[] yByteArray = HexUtils.toFixed32Bytes(sharedPoint.normalize().getYCoord().toBigInteger());
        hashTwo.update(yByteArray, 0, yByteArray.length);

        hashTwo.doFinal(fixedMAC, 0);
        initHashes();
    }

    /**
     * Xor keystream.
     *
     * @param input the input data
     */
    public void xorKeystream(byte[] input) {
        // The MAC digest absorbs the bytes before they are XORed, so the MAC covers the input as
        // passed in.
        hashTwo.update(input, 0, input.length);
        for (int i = 0; i < input.length; i++) {
            if (keystreamPos == keystream.length) {
                refillKeystream();
            }
            input[i] ^= keystream[keystreamPos++];
        }
    }
}
