package meldevex;

/**
 * Task that hands the service components to a server-side use case answering a ProgressRequest2.
 */
public class UseCaseRegistry extends BaseTask {
    public BooleanCommand listener;

    private UseCaseRegistry(Builder builder) {
        builder.copyTo(this);
        listener = builder.listener;
    }

    /**
     * Copies every collaborator from ctx, so the caller only adds the listener.
     */
    public static Builder builderFrom(ServiceContext ctx) {
        return new Builder(ctx);
    }

    public static final class Builder extends TaskBuilder {
        private BooleanCommand listener;

        private Builder(ServiceContext ctx) {
            super(ctx);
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
