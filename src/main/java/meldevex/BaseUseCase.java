/*
 * Runs one use case per call. A subclass supplies module, operation and log tag names plus
 * doExecute, and submit runs it inline or on a thread pool, depending on the executor taken from
 * the context that onResult delivers. Each run gets a random hex id and wraps doExecute in the
 * beforeExecute, afterExecute and cleanup hooks, logging start, result or exception through
 * ApiLogBuilder. executeSync is the blocking entry point and turns every failure into a
 * CISSException.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * UseCase基类，定义用例执行流程
 */
public abstract class BaseUseCase<Result, Param, T extends BaseContext>
        implements Callback2<T> {
    protected T component;
    private TaskExecutor executor;
    /**
     * Read once when the class loads and added to every run's log as innerSDKVersion.
     */
    private static final String sdkVersion;

    static {
        sdkVersion = VersionInfo.getVersion();
    }

    protected BaseUseCase() {
    }

    protected abstract String getModuleName();

    protected abstract String getOperationName();

    protected abstract Result doExecute(Param param)
            throws CISSException;

    protected abstract String getLogTag();

    /**
     * Must be called before submit, since it sets component and executor; with executor still
     * null, submit falls to the unknown-executor branch and throws.
     */
    @Override
    public void onResult(T serviceContextBase) {
        this.component = serviceContextBase;
        executor = component.executor;
    }

    protected Future<Result> submit(final Param param)
            throws CISSException {
        final String uuid = UuidUtils.randomUuidHex();
        LogUtil.debug(getLogTag(), String.format(Locale.getDefault(),
                "在 %s 线程提交请求执行 UseCase 任务, uuid:%s",
                Thread.currentThread().getName(), uuid));

        // A DirectExecutor runs the work on the calling thread and wraps the finished result, so a
        // CISSException from the run surfaces from submit itself rather than from the future.
        if (executor instanceof DirectExecutor) {
            Result result = runWithUuid(param, uuid);
            return new ImmediateFuture<Result>(result);

        } else if (executor instanceof ThreadPoolExecutor) {
            return ((ThreadPoolExecutor) executor).submit(new Callable<Result>() {
                @Override
                public Result call() throws Exception {
                    return runWithUuid(param, uuid);
                }
            });

        } else {
            LogUtil.error(getLogTag(), "未知的threadExecutor");
            throw new IllegalArgumentException("未知的threadExecutor");
        }
    }

    private Result runWithUuid(Param param, String uuid)
            throws CISSException {
        String reqParamStr = (param == null) ? "" : JsonUtils.toJson(param);
        ApiLogBuilder builder = ApiLogBuilder.create(getModuleName(), uuid)
                .setInterfaceName(getOperationName())
                .setRequestParams(reqParamStr)
                .putParam("innerSDKVersion", sdkVersion)
                .putParam("innerPackageName", PhoneInfoUtil.getPackageName(AppContextHolder.getContext()))
                .setPrintTime(true)
                .setPrintResult(true);

        // 记录请求参数
        LogUtil.debug(getLogTag(), builder.buildStartLog());
        Result result = null;
        try {
            LogUtil.debug(getLogTag(), "运行在哪个线程里:" + Thread.currentThread().getName());
            beforeExecute();
            result = doExecute(param);
            // Results from PinManualCallback instances are left out of the log.
            if (!(this instanceof PinManualCallback)) {
                builder.setResult(result);
            }
            afterExecute();

        } catch (CISSException e) {
            builder.setException(e);
            throw e;

        } finally {
            // cleanup runs on success and on any exception, including one from beforeExecute,
            // before the final log line; afterExecute is skipped when doExecute throws.
            cleanup();
            LogUtil.debug(getLogTag(), builder.getLog());
        }

        return result;
    }

    public Result executeSync(Param params)
            throws CISSException {
        try {
            // Waits at most 80 seconds; a timeout, an interrupt, a failure wrapped by the pool or
            // the executor check in submit all land in the catch below.
            return submit(params).get(80, TimeUnit.SECONDS);

        } catch (Exception e) {
            LogUtil.errorWithCause(getLogTag(), e.getMessage(), e);
            throw ExceptionConverter.toCissException(e);
        }
    }

    protected void beforeExecute()
            throws CISSException {
    }

    protected void afterExecute()
            throws CISSException {
    }

    protected void cleanup() {
    }

    protected Context getContext() {
        return AppContextHolder.getContext();
    }
}
