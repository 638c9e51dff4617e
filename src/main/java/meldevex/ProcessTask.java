/*
 * Builds a BaseTask that also holds a ByteProcessor, taken from a ServiceContext through
 * fromParams plus the builder setters; build passes the finished task to that processor's
 * onResult.
 */
package meldevex;

public final class ProcessTask extends BaseTask {
    /**
     * Shadows BaseTask.executor: this field is the ByteProcessor, while super.executor is the
     * TaskExecutor.
     */
    public ByteProcessor executor;

    private ProcessTask() {
    }

    private ProcessTask(Builder builder) {
        // super is required here, because a bare executor would name the ByteProcessor field.
        super.executor = builder.taskExecutor;
        simKeyContext = builder.simKeyContext;
        context = builder.context;
        cardHandle = builder.cardHandle;
        TaskOptions options = builder.options;
        cardOperations = builder.cardOperations;
        executor = builder.executor;
    }

    public static final class Builder {
        private TaskExecutor taskExecutor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext context;
        private CardHandle cardHandle;
        private TaskOptions options;
        private CardOperations cardOperations;
        private ByteProcessor executor;

        private Builder() {
        }



        /**
         * Replaces the TaskExecutor copied by fromParams, which is the only source of a Builder.
         */
        public Builder withTaskExecutor(TaskExecutor taskExecutor) {
            this.taskExecutor = taskExecutor;
            return this;
        }

        public Builder withExecutor(ByteProcessor byteProcessor) {
            executor = byteProcessor;
            return this;
        }

        public ProcessTask build() {
            ProcessTask processTask = new ProcessTask(this);
            // withExecutor must be set first; ReadEleStampUseCase, a ByteProcessor, later casts
            // its component to ProcessTask.
            processTask.executor.onResult(processTask);
            return processTask;
        }
    }

    public static Builder fromParams(ServiceContext serviceContext) {
        Builder builder = new Builder();
        builder.taskExecutor = serviceContext.getExecutor();
        builder.simKeyContext = serviceContext.getSimKeyContext();
        builder.context = serviceContext.self();
        builder.cardHandle = serviceContext.getCardHandle();
        builder.options = serviceContext.getTaskOptions();
        builder.cardOperations = serviceContext.getCardOperations();
        return builder;
    }
}
