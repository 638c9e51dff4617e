package meldevex;

/**
 * Task that hands the service components and a card channel to the PIN-change use case.
 */
public class ModifyPinRegistry extends BaseTask {
    public VerifyUseCase2 listener;

    private ModifyPinRegistry(Builder builder) {
        builder.copyTo(this);
        listener = builder.listener;
    }

    /**
     * Copies every collaborator from ctx, so the caller only adds the listener (and may replace the channel).
     */
    public static Builder fromParams(ServiceContext ctx) {
        return new Builder(ctx);
    }

    public static final class Builder extends TaskBuilder {
        private VerifyUseCase2 listener;

        private Builder(ServiceContext ctx) {
            super(ctx);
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
