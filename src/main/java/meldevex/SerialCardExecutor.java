/*
 * Runs card tasks one at a time, in submission order, on a single thread named
 * "simkey_card_serial", so card commands never overlap. The Holder class creates the one instance
 * lazily on the first getInstance call. The queue is unbounded, so submissions never wait for
 * space.
 */
package meldevex;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialCardExecutor extends ThreadPoolExecutor implements TaskExecutor {
    private SerialCardExecutor() {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new SerialThreadFactory());
    }

    private static class SerialThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "simkey_card_serial");
        }
    }

    public static SerialCardExecutor getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final SerialCardExecutor INSTANCE = new SerialCardExecutor();
    }
}
