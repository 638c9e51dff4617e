package meldevex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Pool of reusable byte arrays with a cap on their total length. Each buffer sits in both lists at
 * once, and every method is synchronized so the two lists stay in step.
 */
public class BytePool {
    protected static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] first, byte[] second) {
            // Array lengths are never negative, so this subtraction cannot overflow.
            return first.length - second.length;
        }
    };
    // Buffers in insertion order, oldest first.
    private final List<byte[]> lruBuffers = new ArrayList();
    // The same buffers sorted by ascending length.
    private final List<byte[]> sizeSortedBuffers = new ArrayList(64);
    private int currentSize = 0;
    private final int sizeLimit;

    public BytePool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    // Drops the oldest buffers until the pool fits its size limit.
    private synchronized void trim() {
        // Example: with a limit of 100 and 60 held, putting 50 makes 110, so the oldest buffer
        // (the 60) is evicted.
        while(this.currentSize > this.sizeLimit) {
            byte[] oldest = this.lruBuffers.remove(0);
            this.sizeSortedBuffers.remove(oldest);
            this.currentSize -= oldest.length;
        }

    }

    public synchronized void put(byte[] buffer) {
        // Null buffers and buffers longer than the whole limit are dropped.
        if (buffer != null && buffer.length <= this.sizeLimit) {
            this.lruBuffers.add(buffer);
            int index = Collections.binarySearch(this.sizeSortedBuffers, buffer, SIZE_COMPARATOR);
            if (index < 0) {
                // A miss is turned into the insertion point that keeps the list sorted.
                index = -index - 1;
            }

            this.sizeSortedBuffers.add(index, buffer);
            this.currentSize += buffer.length;
            this.trim();
        }
    }

    // Returns the smallest pooled buffer of at least the given length, or a new one.
    public synchronized byte[] get(int minLength) {
        // The list is in ascending order, so the first fit is the smallest fit.
        for(int i = 0; i < this.sizeSortedBuffers.size(); ++i) {
            byte[] buffer = this.sizeSortedBuffers.get(i);
            if (buffer.length >= minLength) {
                this.currentSize -= buffer.length;
                this.sizeSortedBuffers.remove(i);
                // Arrays compare by identity, so exactly this buffer is removed.
                this.lruBuffers.remove(buffer);
                return buffer;
            }
        }

        // A fresh buffer is not tracked by the pool until it is put back.
        return new byte[minLength];
    }
}
