/*
 * Provides one shared thread pool for card jobs, created on the first getInstance through a holder
 * class.
 */
package meldevex;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*任务线程池*/
public class SimKeyThreadPool extends ThreadPoolExecutor implements TaskExecutor {
    /**
     * Core size is processors + 1 and the maximum is 2 × processors + 1, with only 2 queue slots.
     * On 4 processors, 5 threads run, 2 tasks wait, and then up to 4 more threads start (9 in
     * all). Beyond that the default handler throws RejectedExecutionException. Idle threads above
     * core exit after 10 seconds.
     */
    private SimKeyThreadPool() {
        super(Runtime.getRuntime().availableProcessors() + 1,
                Runtime.getRuntime().availableProcessors() * 2 + 1, 10,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(2),
                new JobThreadFactory());
    }

    public static SimKeyThreadPool getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final SimKeyThreadPool INSTANCE = new SimKeyThreadPool();
    }

    private static class JobThreadFactory implements ThreadFactory {
        private int counter = 0;

        @Override
        public synchronized Thread newThread(Runnable r) {
            return new Thread(r, "simkey_job_" + counter++);
        }
    }
}
