package meldevex;

/**
 * Task that hands the service components to a server-side use case answering a ProgressRequest2.
 */
public class UseCaseRegistry extends BaseTask {
    public BooleanCommand listener;

    private UseCaseRegistry(Builder builder) {
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        context = builder.serviceContext;
        tracker = builder.cardHandle;
        stateHolder = builder.stateHolder;
        listener = builder.listener;
    }

    /**
     * Copies every collaborator from ctx, so the caller only adds the listener.
     */
    public static Builder builderFrom(ServiceContext ctx) {
        Builder builder = new Builder();
        builder.executor = ctx.getSimKey();
        builder.simKeyContext = ctx.getKeyStore();
        builder.serviceContext = ctx.self();
        builder.cardHandle = ctx.getCardHandle();
        builder.stateHolder = ctx.getDeviceInfo();
        return builder;
    }

    public static final class Builder {
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext serviceContext;
        private CardHandle cardHandle;
        private CardOperations stateHolder;
        private BooleanCommand listener;

        private Builder() {
        }

        public Builder setListener(BooleanCommand listener) {
            this.listener = listener;
            return this;
        }


        /** The listener is handed the new task before build returns, so it must be set first. */
        public UseCaseRegistry build() {
            UseCaseRegistry task = new UseCaseRegistry(this);
            task.listener.onResult(task);
            return task;
        }
    }
}
