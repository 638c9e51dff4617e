/*
 * Task that copies its collaborators from a ServiceContext and carries a SignRequestHandler.
 * builderFrom seeds the builder from the context and setNextHandler supplies the handler. build
 * then constructs the task and passes it to the handler's onResult before returning it.
 */
package meldevex;

public class DataTask extends BaseTask {

    public SignRequestHandler nextHandler;

    private DataTask(DataTaskBuilder builder) {
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        context = builder.serviceContext;
        cardHandle = builder.cardHandle;
        TaskOptions taskOptions = builder.taskOptions;
        cardOperations = builder.cardOperations;
        // Stored through setNextHandler, which also lets the handler be swapped after
        // construction.
        setNextHandler(builder.nextHandler);
    }

    public static DataTaskBuilder builderFrom(ServiceContext ctx) {

        DataTaskBuilder builder = new DataTaskBuilder();
        builder.executor = ctx.getExecutor();
        builder.simKeyContext = ctx.getSimKeyContext();
        // self() is stored as the task's context, which BaseTask.getSkfOperations delegates to.
        builder.serviceContext = ctx.self();
        builder.cardHandle = ctx.getCardHandle();
        builder.taskOptions = ctx.getTaskOptions();
        builder.cardOperations = ctx.getCardOperations();
        return builder;
    }

    public static final class DataTaskBuilder {
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext serviceContext;
        private CardHandle cardHandle;
        private TaskOptions taskOptions;
        private CardOperations cardOperations;
        private SignRequestHandler nextHandler;

        private DataTaskBuilder() {
        }

        public DataTaskBuilder setNextHandler(SignRequestHandler nextHandler) {
            this.nextHandler = nextHandler;
            return this;
        }

        public DataTask build() {
            DataTask task = new DataTask(this);
            // setNextHandler must have been called with a non-null handler, or this throws
            // NullPointerException. The handler sees the task before build's caller does.
            task.nextHandler.onResult(task);
            return task;
        }

    }

    public void setNextHandler(SignRequestHandler nextHandler) {
        this.nextHandler = nextHandler;
    }
}
