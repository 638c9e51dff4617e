package meldevex;

/**
 * Task that hands the service components and a card channel to the PIN-change use case.
 */
public class ModifyPinRegistry extends BaseTask {
    public VerifyUseCase2 listener;

    private ModifyPinRegistry(Builder builder) {
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        context = builder.serviceContext;
        tracker = builder.cardHandle;
        stateHolder = builder.stateHolder;
        listener = builder.listener;
    }

    /**
     * Copies every collaborator from ctx, so the caller only adds the listener (and may replace the channel).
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
        private VerifyUseCase2 listener;

        private Builder() {
        }

        public Builder setListener(VerifyUseCase2 listener) {
            this.listener = listener;
            return this;
        }

        public Builder setChannel(TaskExecutor channel) {
            this.executor = channel;
            return this;
        }

        /** The listener is handed the new task before build returns, so it must be set first. */
        public ModifyPinRegistry build() {
            ModifyPinRegistry task = new ModifyPinRegistry(this);
            task.listener.onResult(task);
            return task;
        }
    }
}
