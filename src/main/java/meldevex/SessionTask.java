/*
 * Task seeded from a ServiceContext that carries a CardTypeQuery handler. The builder lets the
 * executor and the handler be set after builderFrom. build calls handler.onResult with the
 * finished task from within build, before returning it.
 */
package meldevex;

public class SessionTask extends BaseTask {

    public CardTypeQuery handler;

    private SessionTask(SessionTaskBuilder builder) {
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        context = builder.serviceContext;
        cardHandle = builder.cardHandle;
        TaskOptions taskOptions = builder.taskOptions;
        cardOperations = builder.cardOperations;
        // Unlike ServiceTask and DataTask, the handler is assigned directly rather than through a
        // setter.
        handler = builder.handler;
    }

    /**
     * Seeds a builder with every collaborator taken from ctx. Only the executor and the handler
     * can be changed afterwards.
     */
    public static SessionTaskBuilder builderFrom(ServiceContext ctx) {

        SessionTaskBuilder builder = new SessionTaskBuilder();
        builder.executor = ctx.getExecutor();
        builder.simKeyContext = ctx.getSimKeyContext();
        // ctx.self() becomes the task's context, the one BaseTask.getSkfOperations reads.
        builder.serviceContext = ctx.self();
        builder.cardHandle = ctx.getCardHandle();
        builder.taskOptions = ctx.getTaskOptions();
        builder.cardOperations = ctx.getCardOperations();
        return builder;
    }

    public static final class SessionTaskBuilder {
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext serviceContext;
        private CardHandle cardHandle;
        private TaskOptions taskOptions;
        private CardOperations cardOperations;
        private CardTypeQuery handler;

        private SessionTaskBuilder() {
        }

        public SessionTaskBuilder setExecutor(TaskExecutor executor) {
            // Replaces the executor that builderFrom took from the context.
            this.executor = executor;
            return this;
        }

        public SessionTaskBuilder setHandler(CardTypeQuery handler) {
            this.handler = handler;
            return this;
        }

        public SessionTask build() {
            SessionTask task = new SessionTask(this);
            // setHandler must come first; a null handler makes build throw NullPointerException.
            task.handler.onResult(task);
            return task;
        }

    }
}
