/*
 * Builds a BaseTask from a ServiceContext. fromParams copies the executor, key context, self
 * reference, card handle, options and card operations into a Builder, setCallback adds the
 * SecureCommandProcessor, and build hands the new task to that callback's onResult before
 * returning it. Calling build without setCallback ends in a NullPointerException.
 */
package meldevex;

public class SignTask extends BaseTask {
    public SecureCommandProcessor callback;

    public static final class Builder {
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext serviceContext;
        private CardHandle cardHandle;
        private TaskOptions options;
        private CardOperations cardOperations;
        private SecureCommandProcessor callback;

        private Builder() {
        }

        public Builder setCallback(SecureCommandProcessor secureCommandProcessor) {
            this.callback = secureCommandProcessor;
            return this;
        }

        public SignTask build() {
            SignTask signTask = new SignTask(this);
            signTask.callback.onResult(signTask);
            return signTask;
        }
    }

    /**
     * This public constructor sets no fields here and skips the builder, so no callback is
     * invoked.
     */
    public SignTask() {
    }

    private SignTask(Builder builder) {
        this.executor = builder.executor;
        this.simKeyContext = builder.simKeyContext;
        // The service context stored here is the one returned by serviceContext.self(), not the
        // argument that was passed in.
        this.context = builder.serviceContext;
        this.cardHandle = builder.cardHandle;
        TaskOptions taskOptions = builder.options;
        this.cardOperations = builder.cardOperations;
        this.callback = builder.callback;
    }

    public static Builder fromParams(ServiceContext serviceContext) {
        Builder builder = new Builder();
        builder.executor = serviceContext.getExecutor();
        builder.simKeyContext = serviceContext.getSimKeyContext();
        builder.serviceContext = serviceContext.self();
        builder.cardHandle = serviceContext.getCardHandle();
        builder.options = serviceContext.getTaskOptions();
        builder.cardOperations = serviceContext.getCardOperations();
        return builder;
    }
}
