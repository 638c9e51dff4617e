/*
 * Builds an ApduTask that shares a ServiceContext's executor, key context, card handle and card
 * operations, then hands the finished task to a StringListTask listener. builderFrom copies those
 * values from the source. setListener and setExecutor then adjust the builder's copy. build
 * creates the task and calls the listener's onResult with it before returning it.
 */
package meldevex;

public class ApduTask extends BaseTask {
    public StringListTask listener;

    private ApduTask(Builder builder) {
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        context = builder.serviceContext;
        cardHandle = builder.cardHandle;
        TaskOptions taskOptions = builder.taskOptions;
        cardOperations = builder.cardOperations;

        listener = builder.listener;
    }

    public static Builder builderFrom(ServiceContext source) {
        Builder builder = new Builder();
        builder.executor = source.getExecutor();
        builder.simKeyContext = source.getSimKeyContext();
        builder.serviceContext = source.self();
        builder.cardHandle = source.getCardHandle();
        builder.taskOptions = source.getTaskOptions();
        builder.cardOperations = source.getCardOperations();
        return builder;
    }

    public static final class Builder {

        private StringListTask listener;
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext serviceContext;
        private CardHandle cardHandle;
        private TaskOptions taskOptions;
        private CardOperations cardOperations;

        private Builder() {
        }


        public Builder setListener(StringListTask val) {
            listener = val;
            return this;
        }

        public Builder setExecutor(TaskExecutor val) {
            executor = val;
            return this;
        }


        /**
         * A listener must be set before build, because onResult is called on it directly. With
         * none, build throws NullPointerException and no task is returned.
         */
        public ApduTask build() {
            ApduTask task = new ApduTask(this);
            task.listener.onResult(task);
            return task;
        }
    }


}
