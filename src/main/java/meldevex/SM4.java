package meldevex;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * SM4 block cipher (GB/T 32907) in ECB or CBC mode, through BouncyCastle.
 */
public class SM4 {
    public void initEncrypt(SM4_Context ctx, byte[] key) {
        ctx.mode = 1;
        ctx.key = key;
    }

    public void initDecrypt(SM4_Context ctx, byte[] key) {
        ctx.mode = 0;
        ctx.key = key;
    }

    /** ECB. */
    public byte[] process(SM4_Context ctx, byte[] input) throws Exception {
        return run(ctx, new SM4Engine(), new KeyParameter(ctx.key), input);
    }

    /** CBC with the given IV. */
    public byte[] process(SM4_Context ctx, byte[] iv, byte[] input) throws Exception {
        return run(ctx, new CBCBlockCipher(new SM4Engine()), new ParametersWithIV(new KeyParameter(ctx.key), iv), input);
    }

    private static byte[] run(SM4_Context ctx, org.bouncycastle.crypto.BlockCipher engine,
                              org.bouncycastle.crypto.CipherParameters params, byte[] input) throws Exception {
        BufferedBlockCipher cipher = ctx.isPadding
                ? new PaddedBufferedBlockCipher(engine, new PKCS7Padding())
                : new BufferedBlockCipher(engine);
        cipher.init(ctx.mode == 1, params);
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int n = cipher.processBytes(input, 0, input.length, out, 0);
        n += cipher.doFinal(out, n);
        if (n == out.length) {
            return out;
        }
        byte[] trimmed = new byte[n];
        System.arraycopy(out, 0, trimmed, 0, n);
        return trimmed;
    }
}
