package meldevex;

/**
 * Task that hands the service components and a card channel to the UDun delete task.
 */
public class SimKeyRequest extends BaseTask {
    public UdunDeleteTask task;

    private SimKeyRequest(Builder builder) {
        builder.copyTo(this);
        task = builder.task;
    }

    /**
     * Copies every collaborator from ctx, so the caller only adds the task (and may replace the channel).
     */
    public static Builder builderFrom(ServiceContext ctx) {
        return new Builder(ctx);
    }

    public static final class Builder extends TaskBuilder {
        private UdunDeleteTask task;

        private Builder(ServiceContext ctx) {
            super(ctx);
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
