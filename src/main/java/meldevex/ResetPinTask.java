/*
 * Builds a ResetPinTask from a ServiceContext's executor, key context, card handle and card
 * operations, and passes the new task to a ByteTransformTask listener. builderFrom copies the
 * shared values, and setListener and setExecutor adjust them. build creates the task and notifies
 * the listener before returning it.
 */
package meldevex;

public class ResetPinTask extends BaseTask {

    public ByteTransformTask listener;

    /**
     * This public no-arg constructor leaves every field unset; a task made this way gets a
     * listener only through setListener.
     */
    public ResetPinTask() {
    }

    private ResetPinTask(Builder builder) {
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        context = builder.serviceContext;
        cardHandle = builder.cardHandle;
        TaskOptions taskOptions = builder.settings;
        cardOperations = builder.cardOperations;
        setListener(builder.listener);
    }

    public static Builder builderFrom(ServiceContext source) {
        Builder builder = new Builder();
        builder.executor = source.getExecutor();
        builder.simKeyContext = source.getSimKeyContext();
        builder.serviceContext = source.self();
        builder.cardHandle = source.getCardHandle();
        builder.settings = source.getTaskOptions();
        builder.cardOperations = source.getCardOperations();
        return builder;
    }

    public static final class Builder {
        private ByteTransformTask listener;
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext serviceContext;
        private CardHandle cardHandle;
        private TaskOptions settings;
        private CardOperations cardOperations;

        private Builder() {
        }

        public Builder setListener(ByteTransformTask val) {
            listener = val;
            return this;
        }

        public Builder setExecutor(TaskExecutor val) {
            executor = val;
            return this;
        }

        /**
         * The builder's listener must be non-null, because onResult is called on it with the new
         * task; a null one throws NullPointerException.
         */
        public ResetPinTask build() {
            ResetPinTask resetPinTask = new ResetPinTask(this);
            resetPinTask.listener.onResult(resetPinTask);
            return resetPinTask;
        }
    }

    public void setListener(ByteTransformTask listener) {
        this.listener = listener;
    }
}
