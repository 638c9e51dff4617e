/*
 * Assembles a BaseTask from a ServiceContext. builderFrom copies the executor, SIM key context,
 * card handle, task options and card operations out of the context; callers may replace the
 * executor and must supply a SignVerifier; build then constructs the task and hands it at once to
 * that verifier's onResult.
 */
package meldevex;

public final class CissContext extends BaseTask {
    public SignVerifier initializer;

    private CissContext() {
    }

    private CissContext(Builder builder) {
        this.executor = builder.executor;
        this.simKeyContext = builder.simKeyContext;
        this.context = builder.serviceContext;
        this.cardHandle = builder.cardHandle;
        final TaskOptions taskOptions = builder.taskOptions;
        this.cardOperations = builder.cardOperations;
        this.initializer = builder.initializer;
    }

    public static Builder builderFrom(ServiceContext context) {
        final Builder builder = new Builder();
        builder.executor = context.getExecutor();
        builder.simKeyContext = context.getSimKeyContext();
        builder.serviceContext = context.self();
        builder.cardHandle = context.getCardHandle();
        builder.taskOptions = context.getTaskOptions();
        builder.cardOperations = context.getCardOperations();
        return builder;
    }

    public static final class Builder {
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext serviceContext;
        private CardHandle cardHandle;
        private TaskOptions taskOptions;
        private CardOperations cardOperations;
        private SignVerifier initializer;

        private Builder() {
        }

        public Builder setExecutor(TaskExecutor val) {
            // Replaces the executor copied by builderFrom.
            executor = val;
            return this;
        }

        public Builder setInitializer(SignVerifier initializer) {
            this.initializer = initializer;
            return this;
        }

        public CissContext build() {
            final CissContext instance = new CissContext(this);
            // setInitializer must have been called first, or this line throws
            // NullPointerException; onResult runs before build returns, after every field has been
            // assigned.
            instance.initializer.onResult(instance);
            return instance;
        }
    }
}
