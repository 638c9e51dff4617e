package meldevex;

/**
 * Task that hands the service components to the log-upload handler.
 */
public class LogUploadRegistry extends BaseTask {
    public CheckCallback handler;

    private LogUploadRegistry(Builder builder) {
        builder.copyTo(this);
        handler = builder.handler;
    }

    /**
     * Copies every collaborator from ctx, so the caller only adds the handler.
     */
    public static Builder fromParams(ServiceContext ctx) {
        return new Builder(ctx);
    }

    public static final class Builder extends TaskBuilder {
        private CheckCallback handler;

        private Builder(ServiceContext ctx) {
            super(ctx);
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
