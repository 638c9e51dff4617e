package meldevex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    private final BytePool allocator;

    public PooledByteArrayOutputStream(BytePool pool, int initialSize) {
        allocator = pool;
        // Buffers come from the pool and are at least 256 bytes, even for a smaller initialSize.
        buf = pool.get(Math.max(initialSize, 256));
    }

    /**
     * Growth doubles the required size, not the current one: with 250 bytes held and 10 more
     * written, the new buffer asks the pool for 520.
     */
    private void ensureCapacity(int size) {
        // Grow the internal array as needed to accommodate the specified number of additional bytes
        if (count + size <= buf.length) {
            return; // current capacity is enough
        }
        // New capacity is twice the required size
        int newCapacity = (count + size) * 2;
        // Get a new byte array from the allocator pool
        byte[] newBuffer = allocator.get(newCapacity);
        // Copy the contents of the old buffer to the new buffer
        System.arraycopy(buf, 0, newBuffer, 0, count);
        // Return the old buffer to the pool
        allocator.put(buf);
        // Replace the old buffer with the new buffer
        buf = newBuffer;
    }

    @Override
    public void close() throws IOException {
        // The buffer goes back to the pool and the reference is cleared, so no write may follow
        // close.
        allocator.put(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        allocator.put(buf);
    }

    @Override
    public synchronized void write(int b) {
        // Write specified byte to the output stream
        ensureCapacity(1); // ensure there is enough space for one more byte
        super.write(b); // write the byte
    }

    @Override
    public synchronized void write(byte[] array, int offset, int length) {
        // Write length bytes from given array starting at index offset to the output stream
        ensureCapacity(length); // ensure there is enough space for the given number of bytes
        super.write(array, offset, length); // write the bytes
    }
}
