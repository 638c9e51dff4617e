/*
 * The init methods store the key on this object and the direction in the caller's DigestState, so
 * one of them must run before process, and the same SM4 instance keeps the last key given. Each
 * process call builds a fresh BouncyCastle cipher, so no chaining state carries from one call to
 * the next.
 */
package meldevex;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * SM4 block cipher (GB/T 32907) in ECB or CBC mode, through BouncyCastle. The DigestState carries
 * the direction (state 1 encrypt, 0 decrypt) and whether PKCS#7 padding applies (bHmac).
 */
public class SM4 {
    private byte[] key;

    public void initEncrypt(DigestState ctx, byte[] key) {
        ctx.state = 1;
        this.key = key;
    }

    public void initDecrypt(DigestState ctx, byte[] key) {
        ctx.state = 0;
        this.key = key;
    }

    /** ECB. */
    public byte[] process(DigestState ctx, byte[] input) throws Exception {
        return run(ctx, new SM4Engine(), new KeyParameter(key), input);
    }

    /** CBC with the given IV. */
    public byte[] process(DigestState ctx, byte[] iv, byte[] input) throws Exception {
        return run(ctx, new CBCBlockCipher(new SM4Engine()), new ParametersWithIV(new KeyParameter(key), iv), input);
    }

    private static byte[] run(DigestState ctx, org.bouncycastle.crypto.BlockCipher engine,
                              org.bouncycastle.crypto.CipherParameters params, byte[] input) throws Exception {
        // Without padding, input that is not a multiple of 16 bytes makes doFinal throw.
        BufferedBlockCipher cipher = ctx.bHmac
                ? new PaddedBufferedBlockCipher(engine, new PKCS7Padding())
                : new BufferedBlockCipher(engine);
        cipher.init(ctx.state == 1, params);
        // getOutputSize is an upper bound: with padding on, 20 input bytes encrypt to 32, while
        // decrypting 32 bytes reserves 32 and the pad removal leaves fewer.
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int n = cipher.processBytes(input, 0, input.length, out, 0);
        n += cipher.doFinal(out, n);
        // The trim copies only the bytes actually produced, which matters once padding is stripped
        // on decrypt.
        if (n == out.length) {
            return out;
        }
        byte[] trimmed = new byte[n];
        System.arraycopy(out, 0, trimmed, 0, n);
        return trimmed;
    }
}
