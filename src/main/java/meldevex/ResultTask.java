/*
 * Context object built from a SimKeyContext and delivered to a ResultListener. builderFrom copies
 * self, the executor and the data source, and setResultListener supplies the listener. build
 * constructs the task and calls the listener's onResult with it before returning it.
 */
package meldevex;

public class ResultTask extends BaseContext {

    public ResultListener resultListener;

    private ResultTask() {
    }

    private ResultTask(ResultTaskBuilder builder) {
        context = builder.self;
        executor = builder.executor;
        simKeyContext = builder.simKeyContext2;
        cardSdk = builder.cardSdk;
        resultListener = builder.resultListener;
    }

    public static ResultTaskBuilder builderFrom(SimKeyContext ctx) {

        ResultTaskBuilder builder = new ResultTaskBuilder();
        builder.self = ctx.getSelf();
        builder.executor = ctx.getExecutor();
        // getDataSource fills the simKeyContext field inherited from BaseContext.
        builder.simKeyContext2 = ctx.getDataSource();
        return builder;
    }

    public static final class ResultTaskBuilder {
        private SimKeyContext self;
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext2;
        private SimKeyService cardSdk;
        private ResultListener resultListener;

        private ResultTaskBuilder() {
        }

        public ResultTaskBuilder setResultListener(ResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        public ResultTask build() {
            ResultTask coordinator = new ResultTask(this);
            // Without a prior setResultListener, the listener is null and this line throws
            // NullPointerException.
            coordinator.resultListener.onResult(coordinator);
            return coordinator;
        }

    }
}
