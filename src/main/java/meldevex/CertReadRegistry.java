package meldevex;

/**
 * Task that hands the service components and a card channel to a certificate-read use case.
 */
public class CertReadRegistry extends BaseTask {
    public ByteResultCommand listener;

    private CertReadRegistry(Builder builder) {
        builder.copyTo(this);
        listener = builder.listener;
    }

    /**
     * Copies every collaborator from ctx, so the caller only adds the listener (and may replace the channel).
     */
    public static Builder builderFrom(ServiceContext ctx) {
        return new Builder(ctx);
    }

    public static final class Builder extends TaskBuilder {
        private ByteResultCommand listener;

        private Builder(ServiceContext ctx) {
            super(ctx);
        }

        public Builder setListener(ByteResultCommand listener) {
            this.listener = listener;
            return this;
        }

        public Builder setChannel(TaskExecutor channel) {
            this.executor = channel;
            return this;
        }

        /** The listener is handed the new task before build returns, so it must be set first. */
        public CertReadRegistry build() {
            CertReadRegistry task = new CertReadRegistry(this);
            task.listener.onResult(task);
            return task;
        }
    }
}
