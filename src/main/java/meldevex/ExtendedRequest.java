/*
 * Builds an ExtendedRequest task from a ServiceContext. fromSession copies the executor, SimKey
 * context, the session's self reference, card handle, task options and card operations into a
 * Builder, and setCallback adds an ExtendedCheckCallback. build() fills the inherited BaseTask
 * fields and passes the new request to callback.onResult before returning it.
 */
package meldevex;

public class ExtendedRequest extends BaseTask {
    public ExtendedCheckCallback callback;

    private ExtendedRequest(ExtendedRequest.Builder builder) {
        this.executor = builder.executor;
        this.simKeyContext = builder.simKeyContext;
        this.context = builder.serviceContext;
        this.cardHandle = builder.cardHandle;
        TaskOptions options = builder.taskOptions;
        this.cardOperations = builder.cardOperations;
        this.callback = builder.taskCallback;
    }

    public static ExtendedRequest.Builder fromSession(ServiceContext serviceContext) {
        ExtendedRequest.Builder builder = new ExtendedRequest.Builder();
        builder.executor = serviceContext.getExecutor();
        builder.simKeyContext = serviceContext.getSimKeyContext();
        builder.serviceContext = serviceContext.self();
        builder.cardHandle = serviceContext.getCardHandle();
        builder.taskOptions = serviceContext.getTaskOptions();
        builder.cardOperations = serviceContext.getCardOperations();
        return builder;
    }

    public static final class Builder {
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext serviceContext;
        private CardHandle cardHandle;
        private TaskOptions taskOptions;
        private CardOperations cardOperations;
        private ExtendedCheckCallback taskCallback;

        private Builder() {
        }

        public ExtendedRequest.Builder setCallback(ExtendedCheckCallback callback) {
            this.taskCallback = callback;
            return this;
        }

        /**
         * setCallback must be called before build, since onResult is invoked on the callback
         * without a check. The callback runs synchronously inside build, before the caller
         * receives the request.
         */
        public ExtendedRequest build() {
            ExtendedRequest request = new ExtendedRequest(this);
            request.callback.onResult(request);
            return request;
        }
    }
}
