/*
 * Builds a BaseTask that carries a KeyedByteProcessor listener. fromParams fills the task fields
 * from a ServiceContext, setChannel can replace the executor, setListener adds the listener, and
 * build constructs the task and passes it to that listener.
 */
package meldevex;

public class DecryptRegistry extends BaseTask {
    public KeyedByteProcessor listener;

    public DecryptRegistry() {
    }

    private DecryptRegistry(Builder builder) {
        // The builder field config holds the TaskExecutor that becomes the task's executor.
        executor = builder.config;
        simKeyContext = builder.keyContext;
        context = builder.context;
        cardHandle = builder.cardHandle;
        TaskOptions options = builder.options;
        cardOperations = builder.cardOperations;
        setListener(builder.listener);
    }

    public static Builder fromParams(ServiceContext serviceContext) {
        Builder builder = new Builder();
        builder.config = serviceContext.getExecutor();
        builder.keyContext = serviceContext.getSimKeyContext();
        // context is serviceContext.self(), not the argument.
        builder.context = serviceContext.self();
        builder.cardHandle = serviceContext.getCardHandle();
        builder.options = serviceContext.getTaskOptions();
        builder.cardOperations = serviceContext.getCardOperations();
        return builder;
    }

    public static final class Builder {
        private TaskExecutor config;
        private SimKeyContext2 keyContext;
        private ServiceContext context;
        private CardHandle cardHandle;
        private TaskOptions options;
        private CardOperations cardOperations;
        private KeyedByteProcessor listener;

        private Builder() {
        }



        /**
         * The only way to get a Builder is fromParams, so this replaces the executor it copied
         * from the ServiceContext.
         */
        public Builder setChannel(TaskExecutor simKey) {
            config = simKey;
            return this;
        }

        public Builder setListener(KeyedByteProcessor keyedByteProcessor) {
            listener = keyedByteProcessor;
            return this;
        }

        /**
         * build() attaches the listener to the finished task, so leaving out setListener fails
         * here with NullPointerException.
         */
        public DecryptRegistry build() {
            DecryptRegistry task = new DecryptRegistry(this);
            task.listener.onResult(task);
            return task;
        }
    }

    /**
     * Replaces the listener on an existing task without calling onResult, unlike Builder.build.
     */
    public void setListener(KeyedByteProcessor keyedByteProcessor) {
        listener = keyedByteProcessor;
    }
}
