/*
 * Computes a 32-byte digest incrementally: update gathers input into a 64-byte buffer and
 * compresses each full block with Sha256Functions. doFinal pads the remainder, emits the state and
 * resets, so the object can be reused.
 */
package meldevex;

public class Sha256Digest {

    private byte[] buffer = new byte[64];
    private byte[] state = Sha256Functions.initialState.clone();
    private int bufferLength;
    /**
     * Counts compressed blocks; pad receives it along with the leftover bytes.
     */
    private int blockCount = 0;

    public Sha256Digest() {
    }

    /**
     * Copies buffer, counters and state into this object's own arrays, so finishing the copy
     * leaves the original untouched.
     */
    public Sha256Digest(Sha256Digest original) {
        System.arraycopy(original.buffer, 0, this.buffer, 0, original.buffer.length);
        bufferLength = original.bufferLength;
        blockCount = original.blockCount;
        System.arraycopy(original.state, 0, this.state, 0, original.state.length);
    }

    private void compress(byte[] block) {
        byte[] result = Sha256Functions.compress(state, block);
        System.arraycopy(result, 0, state, 0, state.length);
        blockCount++;
    }

    /**
     * Pads only the first bufferLength bytes and compresses every 64-byte block of the padded
     * output; it returns the live state array, which doFinal copies out before replacing it.
     */
    private byte[] computeDigest() {
        int bufLen = bufferLength;
        byte[] block = new byte[64];
        byte[] buffer = new byte[bufLen];
        System.arraycopy(this.buffer, 0, buffer, 0, bufLen);
        byte[] paddedByte = Sha256Functions.pad(buffer, blockCount);
        for (int i = 0; i < paddedByte.length; i += 64){
            System.arraycopy(paddedByte, i, block, 0, 64);
            compress(block);
        }
        return state;
    }

    /**
     * Compresses the full 64-byte buffer once and marks it empty.
     */
    private void processBuffer() {
        byte[] block = new byte[64];
        int index;
        for (index = 0; index < 64; index += 64) {
            System.arraycopy(buffer, index, block, 0, 64);
            compress(block);
        }
        bufferLength = 0;
    }

    /**
     * 计算输入数据的摘要。
     * @param input   输入字节数据
     * @return 摘要字节数组
     */
    public static byte[] digest(byte[] input) {
        byte[] dst = new byte[32];
        Sha256Digest digest = new Sha256Digest();
        digest.update(input, 0, input.length);
        digest.doFinal(dst, 0);
        return dst;
    }

    /**
     * 计算摘要并写入输出数组起始位置
     * @param output 输出字节数组
     * @param outOff 输出偏移量（未使用）
     * @return 摘要长度
     */
    public int doFinal(byte[] output, int outOff) {
        byte[] sum = computeDigest();
        System.arraycopy(sum, 0, output, 0, sum.length);
        // Resetting from a clone keeps the shared initial state from being changed by later
        // compressions.
        state = Sha256Functions.initialState.clone();
        bufferLength = 0;
        blockCount = 0;
        return 32;
    }

    public void update(byte input) {
        update(new byte[]{input}, 0, 1);
    }

    /**
     * 会将缓冲区分片，超过哈希块大小的进行分次压缩 ，会把不满足总缓冲区大小部分数据将其放入缓冲区，之后进行处理。
     * 就是把待处理的字节加入
     * 按64字节的数据块大小对摘要进行更新
     * @param buf 输入字节数组
     * @param off 数据偏移量
     * @param len 数据长度
     */
    public void update(byte[] buf, int off, int len) {
        int buffLen = bufferLength;
        int cnt = (64 - buffLen);
        // The buffer is topped up and compressed only when the input overflows its free space. For
        // example, with 10 bytes buffered and len 100, 54 bytes fill it, the loop is skipped
        // because 46 is not above 64, and 46 bytes stay buffered.
        if (cnt < len) {
            System.arraycopy(buf, off, buffer, buffLen, cnt);
            len -= cnt;
            off += cnt;

            processBuffer();
            while (len > 64) {
                System.arraycopy(buf, off, buffer, 0, 64);
                len -= 64;
                off += 64;
                processBuffer();
            }
        }
        System.arraycopy(buf, off, buffer, bufferLength, len);
        bufferLength += len;
    }
    public int getDigestLength() {
        return 32;
    }
}
