/*
 * Builds a SecureRequest task from a ServiceContext. fromSession copies the executor, SimKey
 * context, the session's self reference, card handle, task options and card operations into a
 * Builder. setExecutor may replace the executor, and setCallback adds an EmptyParamHandler.
 * build() fills the inherited BaseTask fields and passes the request to callback.onResult before
 * returning it.
 */
package meldevex;

public class SecureRequest extends BaseTask {
    public EmptyParamHandler callback;

    private SecureRequest(SecureRequest.Builder builder) {
        this.executor = builder.executor;
        this.simKeyContext = builder.simKeyContext;
        this.context = builder.serviceContext;
        this.cardHandle = builder.cardHandle;
        TaskOptions options = builder.taskOptions;
        this.cardOperations = builder.cardOperations;
        this.callback = builder.taskCallback;
    }

    /**
     * The public no-arg constructor leaves the callback and the inherited fields unset, skipping
     * the Builder's wiring.
     */
    public SecureRequest() {
    }

    public static SecureRequest.Builder fromSession(ServiceContext serviceContext) {
        SecureRequest.Builder builder = new SecureRequest.Builder();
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
        private EmptyParamHandler taskCallback;

        private Builder() {
        }

        public SecureRequest.Builder setExecutor(TaskExecutor executor) {
            this.executor = executor;
            return this;
        }

        public SecureRequest.Builder setCallback(EmptyParamHandler callback) {
            this.taskCallback = callback;
            return this;
        }

        /**
         * setCallback must be called before build, because onResult is invoked without a null
         * check.
         */
        public SecureRequest build() {
            SecureRequest request = new SecureRequest(this);
            request.callback.onResult(request);
            return request;
        }
    }
}
