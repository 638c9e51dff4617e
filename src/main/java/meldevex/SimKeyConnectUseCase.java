/*
 * Keeps the SimKey channel open across overlapping runs: beforeExecute counts a run and connects,
 * while cleanup uncounts it and, when none remain, schedules a close 300 ms later on the main
 * handler. A new run cancels a pending close, and the close task re-checks the count under the
 * same lock, so a run started in between keeps the channel.
 */
package meldevex;

import android.os.Handler;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.SimkeyLite;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 需要连接 SimKey 的 UseCase 基类，执行结束后延迟关闭通道
 */
public abstract class SimKeyConnectUseCase<Result, Param, Option extends BaseTask>
        extends BaseUseCase<Result, Param, Option> {

    // 复用的usbchannel了，保存起来，可以在close channel时使用
    private static volatile SimkeyLite sharedSimkeyLite;
    /**
     * Number of runs between beforeExecute and cleanup, shared by all subclasses; it also serves
     * as the lock for the close task.
     */
    private static final AtomicInteger activeCount = new AtomicInteger(0);
    private static final Runnable closeChannelTask = new Runnable() {
        @Override
        public void run() {
            synchronized (activeCount) {
                if (activeCount.get() > 0) {
                    return;
                }
                if (sharedSimkeyLite != null) {
                    try {
                        LogUtil.debug("AutoCloseChannel", "AutoCloseChannel");
                        sharedSimkeyLite.close();
                    } catch (Exception e) {
                        LogUtil.errorWithCause("AutoCloseChannel", e.getMessage(), e);
                    }
                }
            }
        }
    };

    @Override
    protected void cleanup() {
        try {
            sharedSimkeyLite = component.cardHandle.getSimkeyLite();
            int current = activeCount.decrementAndGet();
            if (current <= 0) {
                // 延迟 close，防止不必要的销毁与创建
                Handler mainHandler = AppContextHolder.mainHandler;
                // Removing first keeps at most one pending close, with its delay restarted from
                // the latest finished run.
                mainHandler.removeCallbacks(closeChannelTask);
                mainHandler.postDelayed(closeChannelTask, 300L);
            }
        } catch (Exception e) {
            LogUtil.errorWithCause(getLogTag(), e.getMessage(), e);
        }
    }

    @Override
    protected void beforeExecute() throws CISSException {
        super.beforeExecute();
        synchronized (activeCount) {
            activeCount.incrementAndGet();
        }
        AppContextHolder.mainHandler.removeCallbacks(closeChannelTask);
        component.cardHandle.getSimkeyLite().connectSimKey();
    }
}
