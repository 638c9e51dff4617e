package meldevex;

/**
 * Task that hands the service components and a card channel to a certificate-apply use case (a Validator).
 */
public class CertUseCaseRegistry extends BaseTask {
    public Validator listener;

    private CertUseCaseRegistry(Builder builder) {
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
        private Validator listener;

        private Builder(ServiceContext ctx) {
            super(ctx);
        }

        public Builder setListener(Validator listener) {
            this.listener = listener;
            return this;
        }

        public Builder setChannel(TaskExecutor channel) {
            this.executor = channel;
            return this;
        }

        /** The listener is handed the new task before build returns, so it must be set first. */
        public CertUseCaseRegistry build() {
            CertUseCaseRegistry task = new CertUseCaseRegistry(this);
            task.listener.onResult(task);
            return task;
        }
    }
}
