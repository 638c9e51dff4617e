/*
 * Builds a task request whose inherited executor, key context, service context, card handle and
 * card operations are copied from a ServiceContext. It then hands the finished request to a
 * callback as soon as it is built. Callers start with builderFrom, set the callback, then call
 * build.
 */
package meldevex;

public class CallbackRequest extends BaseTask {
    private TaskCallback callback;

    public CallbackRequest() {
    }

    private CallbackRequest(Builder builder) {
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;

        context = builder.serviceContext;
        cardHandle = builder.cardHandle;
        TaskOptions taskOptions = builder.taskOptions;
        cardOperations = builder.cardOperations;

        setCallback(builder.callback);
    }

    /**
     * Copies each collaborator from the given context; the service context stored is whatever
     * context.self() returns, not necessarily the argument itself.
     */
    public static Builder builderFrom(ServiceContext context) {
        Builder builder = new Builder();
        builder.executor = context.getExecutor();
        builder.simKeyContext = context.getSimKeyContext();

        builder.serviceContext = context.self();
        builder.cardHandle = context.getCardHandle();
        builder.taskOptions = context.getTaskOptions();
        builder.cardOperations = context.getCardOperations();

        return builder;
    }

    public void setCallback(TaskCallback val) {
        callback = val;
    }

    public TaskCallback getCallback() {
        return callback;
    }


    public static final class Builder {
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext serviceContext;
        private CardHandle cardHandle;
        private TaskOptions taskOptions;
        private CardOperations cardOperations;
        private TaskCallback callback;

        private Builder() {
        }

        public Builder setCallback(TaskCallback val) {
            callback = val;
            return this;
        }

        /**
         * The callback must be set first, because build calls its onResult with the new request
         * before returning.
         */
        public CallbackRequest build() {
            CallbackRequest request = new CallbackRequest(this);
            request.callback.onResult(request);
            return request;
        }
    }
}
