/*
 * A Future that is already complete with the value given at construction. get returns that value
 * at once and ignores any timeout, isDone is always true, and cancel never succeeds, so
 * isCancelled stays false.
 */
package meldevex;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ImmediateFuture<Result> implements Future<Result> {
    private Result value;

    /**
     * A null result is accepted and is later returned unchanged by both get methods.
     */
    public ImmediateFuture(Result result) {
        this.value = result;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public Result get() throws InterruptedException, ExecutionException {
        return this.value;
    }

    @Override
    public Result get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.value;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }
}
