package meldevex;

import java.util.ArrayDeque;

/**
 * The last few time stamps, oldest first: adding to a full queue drops the oldest.
 */
public class TimestampQueue<E> extends ArrayDeque<E> {
    private final int capacity;

    public TimestampQueue(int capacity) {
        super(capacity);
        this.capacity = capacity;
    }

    @Override
    public synchronized boolean add(E e) {
        while (size() >= capacity) {
            pollFirst();
        }
        return super.add(e);
    }
}
