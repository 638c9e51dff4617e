/*
 * Drives a read loop that cuts an input stream into segments and each segment into blocks, leaving
 * the byte handling to subclasses. process wraps the source in a PushbackInputStream, calls
 * onStart once, then repeatedly asks readLength for a segment size, feeds processBlock in
 * blockSize chunks and calls onBlockEnd after each segment. The loop ends only when a
 * BleIoException escapes, which routes to onError; other IOExceptions propagate to the caller.
 */
package meldevex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * 快速实现<b>BLOCK方式读取HEADER</b>的输入流处理类
 * @see #headerLength()
 * @see #readLength(PushbackInputStream, OutputStream)
 * @see #processBlock(PushbackInputStream, OutputStream, int)
 */
public abstract class BlockStreamProcessor {

	protected abstract int blockSize();
	
	protected abstract int headerLength();

	/**
	 * The default ignores the stream and gives every segment the length that headerLength returns.
	 */
	protected int readLength(PushbackInputStream in, OutputStream out) throws IOException {
		return headerLength();
	}

	/**
	 * Reads byte by byte into b starting at off. Returns len when all bytes arrive, -1 if the
	 * stream ends before any byte, or the count read so far if it ends partway.
	 */
	protected int readFully(InputStream in, byte[] b, int off, int len) throws IOException {
		for (int i = 0; i < len; i++) {
			int c = in.read();
			if (c == -1) {
				return i == 0 ? -1 : i;
			}
			b[i + off] = (byte) c;
		}
		return len;
	}
	
	public void process(InputStream src, OutputStream dst) throws IOException {
		PushbackInputStream in = new PushbackInputStream(src);
		onStart(in, dst);
		try {
			while (true) {
    			int dataLen = readLength(in, dst);
    			int processedLen;
    			// Full blocks are emitted while a further full block would still leave data. With
    			// blockSize 16 and dataLen 40 this gives 16 and 16, then the else branch passes 8.
    			// With dataLen 32 it gives 16 here, and the last 16 come from the equality branch.
    			for (processedLen = 0; processedLen + blockSize() < dataLen; processedLen += blockSize()) {
    				processBlock(in, dst, blockSize());
    				blockSize();
    			}
    			if (processedLen + blockSize() == dataLen) {
    				processBlock(in, dst, blockSize());
    				blockSize();
    			} else {
    				processBlock(in, dst, dataLen - processedLen);
    			}
    			onBlockEnd(in, dst);
    		}
		} catch (BleIoException ex) {
			onError(in, dst);
		} 
	}
	
	protected abstract void processBlock(PushbackInputStream in, OutputStream out, int len) throws IOException;
	
	/**
	 * 在流处理开始前执行的处理
	 */
	protected void onStart(PushbackInputStream in, OutputStream out) throws IOException {
		
	}
	
	/**
	 * 在每段数据处理结束时执行的处理
	 */
	protected void onBlockEnd(PushbackInputStream in, OutputStream out) throws IOException {
		
	}
	
	/**
	 * 在处理出错时执行的处理
	 */
	protected void onError(PushbackInputStream in, OutputStream out) throws IOException {
		
	}
	
    /**
     * The deprecated String.getBytes overload keeps only the low 8 bits of each char, so non-ASCII
     * chars lose their high byte. The collected output is returned once process finishes.
     */
    public byte[] processString(String dataAscii) throws IOException {
		byte[] dataBcd = new byte[dataAscii.length()];
		dataAscii.getBytes(0, dataAscii.length(), dataBcd, 0);
		ByteArrayInputStream in = new ByteArrayInputStream(dataBcd);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		process(in, out);
		return out.toByteArray();
	}

}
