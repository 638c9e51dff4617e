/*
 * Chooses the TaskExecutor that runs SimKey work: a new DirectExecutor, the shared
 * SerialCardExecutor, or the shared SimKeyThreadPool.
 */
package meldevex;

/**
 * 任务执行器工厂 - 根据场景选择合适的执行器
 */
public class SenderFactory {

    /**
     * 创建直接执行器
     */
    public static TaskExecutor createChannel() {
        return new DirectExecutor();
    }

    /**
     * 选择执行器：在卡线程中直接执行，否则交给串行卡执行器或线程池
     */
    public static TaskExecutor createChannel(boolean serial) {
        if (serial) {
            // Work requested from the thread named simkey_card_serial runs inline there instead of
            // being queued onto the serial executor.
            if("simkey_card_serial".equals(Thread.currentThread().getName())){
                LogUtil.debug("", "当前是卡线程,继续在当前线程执行");
                return new DirectExecutor();
            }
            return SerialCardExecutor.getInstance();

        } else {
            return SimKeyThreadPool.getInstance();
        }

    }

}
