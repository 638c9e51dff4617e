package meldevex;

/**
 * Task that hands the service components to the log-upload handler.
 */
public class LogUploadRegistry extends BaseTask {
    public CheckCallback handler;

    private LogUploadRegistry(Builder builder) {
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        context = builder.serviceContext;
        tracker = builder.cardHandle;
        stateHolder = builder.stateHolder;
        handler = builder.handler;
    }

    /**
     * Copies every collaborator from ctx, so the caller only adds the handler.
     */
    public static Builder fromParams(ServiceContext ctx) {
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
        private CheckCallback handler;

        private Builder() {
        }

        public Builder setHandler(CheckCallback handler) {
            this.handler = handler;
            return this;
        }


        /** The handler is handed the new task before build returns, so it must be set first. */
        public LogUploadRegistry build() {
            LogUploadRegistry task = new LogUploadRegistry(this);
            task.handler.onResult(task);
            return task;
        }
    }
}
