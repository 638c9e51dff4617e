/*
 * Builds a BaseTask that carries a CheckCallback. fromParams copies the executor, key context,
 * context, card handle and card operations out of a ServiceContext, withHandler adds the callback,
 * and build hands the finished task to that callback through onResult.
 */
package meldevex;

public class CheckTask extends BaseTask {
    public CheckCallback handler;

    public CheckTask() {
    }

    private CheckTask(Builder builder) {
        executor = builder.executor;
        simKeyContext = builder.keyContext;
        context = builder.context;
        cardHandle = builder.cardHandle;
        TaskOptions options = builder.options;
        cardOperations = builder.cardOperations;
        setHandler(builder.handler);
    }

    public static final class Builder {
        private TaskExecutor executor;
        private SimKeyContext2 keyContext;
        private ServiceContext context;
        private CardHandle cardHandle;
        private TaskOptions options;
        private CardOperations cardOperations;
        private CheckCallback handler;

        private Builder() {
        }



        public Builder withHandler(CheckCallback checkCallback) {
            handler = checkCallback;
            return this;
        }

        public CheckTask build() {
            CheckTask checkTask = new CheckTask(this);
            // withHandler must be called before build, because the callback is invoked here on the
            // new task and a missing handler fails at this point.
            checkTask.handler.onResult(checkTask);
            return checkTask;
        }
    }

    public static Builder fromParams(ServiceContext serviceContext) {
        Builder builder = new Builder();
        builder.executor = serviceContext.getExecutor();
        builder.keyContext = serviceContext.getSimKeyContext();
        // The builder's context is serviceContext.self(), not the ServiceContext argument itself.
        builder.context = serviceContext.self();
        builder.cardHandle = serviceContext.getCardHandle();
        builder.options = serviceContext.getTaskOptions();
        builder.cardOperations = serviceContext.getCardOperations();
        return builder;
    }

    public void setHandler(CheckCallback checkCallback) {
        handler = checkCallback;
    }
}
