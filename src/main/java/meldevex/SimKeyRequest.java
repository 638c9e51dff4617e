package meldevex;

/**
 * Task that hands the service components and a card channel to the UDun delete task.
 */
public class SimKeyRequest extends BaseTask {
    public UdunDeleteTask task;

    private SimKeyRequest(Builder builder) {
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        context = builder.serviceContext;
        tracker = builder.cardHandle;
        stateHolder = builder.stateHolder;
        task = builder.task;
    }

    /**
     * Copies every collaborator from ctx, so the caller only adds the task (and may replace the channel).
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
        private UdunDeleteTask task;

        private Builder() {
        }

        public Builder setTask(UdunDeleteTask task) {
            this.task = task;
            return this;
        }

        public Builder setChannel(TaskExecutor channel) {
            this.executor = channel;
            return this;
        }

        /** The UDun delete task is handed this one before build returns, so it must be set first. */
        public SimKeyRequest build() {
            SimKeyRequest request = new SimKeyRequest(this);
            request.task.onResult(request);
            return request;
        }
    }
}
