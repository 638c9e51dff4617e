/*
 * Sends input to the card's private-key decrypt in 128-byte frames and joins the responses into
 * one array. process copies a full frame while more than 128 bytes remain, then a shorter last
 * frame, and appends each card response to a stream.
 */
package meldevex;

import java.io.ByteArrayOutputStream;

public class BlockCipherProcessor implements Transformer2 {
    @Override
    public byte[] process(SimKeyService handle, byte[] array, boolean cipherEnable, int mode, int totalSubMode) {
        int offset = 0;
        int remainBytes = 0;
        // Input is sent to the card in 128-byte frames; a 300-byte input takes three privateKeyDecrypt
        // calls.
        byte[] frame = new byte[128];
        // result buff
        byte[] responseBytes = new byte[array.length];
        // begin long data
        ByteArrayOutputStream tmpOutBuf = new ByteArrayOutputStream();
        do {
            remainBytes = array.length - offset;
            if (remainBytes <= 0) {
                break;
            } else {
                if (remainBytes > frame.length) {
                    // buffer长度足够，读取frame.length的字节
                    System.arraycopy(array, offset, frame, 0, frame.length);
                } else {
                    // Only the last frame is shorter, so replacing the array is safe here: offset
                    // then reaches array.length and the loop stops. For example, 200 bytes give
                    // frames of 128 and 72.
                    frame = new byte[remainBytes];
                    System.arraycopy(array, offset, frame, 0, remainBytes);
                }
                try {
                    // Process
                    responseBytes = handle.privateKeyDecrypt(mode, frame, cipherEnable);
                } catch (CardException ex) {
                    ex.printStackTrace();
                    // A card failure aborts the whole input, and responses already collected are
                    // dropped.
                    throw new IllegalStateException(ex);
                }
                tmpOutBuf.write(responseBytes, 0, responseBytes.length);
                responseBytes = tmpOutBuf.toByteArray();
                offset += frame.length;

            }
        } while (true);
        // Holds every frame's response joined in order. An empty input skips the loop and returns
        // the zero-length array made above.
        return responseBytes;
    }
}
