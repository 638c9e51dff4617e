package meldevex;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.macs.CBCBlockCipherMac;
import org.bouncycastle.crypto.paddings.ISO7816d4Padding;

/**
 * CBC-MAC over a block cipher with ISO 9797-1 method 2 padding (80 00..), full block length.
 */
public class CbcBlockMac extends CBCBlockCipherMac {
    public CbcBlockMac(BlockCipher cipher) {
        super(cipher, cipher.getBlockSize() * 8, new ISO7816d4Padding());
    }
}
