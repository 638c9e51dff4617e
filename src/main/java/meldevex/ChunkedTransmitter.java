/*
 * Splits input into 256-byte blocks, runs each through SimKeyService.privateKeyDecrypt with the
 * given data source and PIN flag, and returns the outputs joined in order.
 */
package meldevex;

import java.io.ByteArrayOutputStream;

public class ChunkedTransmitter implements Transformer2 {
    int blockSize = 256;

    // 按 blockSize 分块处理数据，并拼接每块的处理结果
    @Override
    public byte[] process(SimKeyService handle, byte[] contentToEncrypt, boolean withPin, int dataSrc, int dataFlag) {
        int dataLen = contentToEncrypt.length;
        int startIndex = 0;
        byte[] backupBuf = new byte[blockSize];
        byte[] encrypt = new byte[dataLen];

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int left = dataLen - startIndex;
        int sequence = 0;

        while (left > 0) {
            if (left > blockSize) {
                System.arraycopy(contentToEncrypt, startIndex, backupBuf, 0, blockSize);
            } else {
                // The final short block gets its own array so no stale bytes from the previous
                // block are sent.
                backupBuf = new byte[left];
                System.arraycopy(contentToEncrypt, startIndex, backupBuf, 0, left);
            }

            try {
                encrypt = handle.privateKeyDecrypt(dataSrc, backupBuf, withPin);
            } catch (CardException e) {
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
            baos.write(encrypt, 0, encrypt.length);
            // encrypt holds all output collected so far, so after the last block it is the full
            // result.
            encrypt = baos.toByteArray();

            left = dataLen - (++sequence * blockSize);
            startIndex = sequence * blockSize;

        }

        return encrypt;
    }
}
