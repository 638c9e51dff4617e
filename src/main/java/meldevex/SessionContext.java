/*
 * Builds a BaseTask from a ServiceContext and reports it to a SecureApduProcessor. builderFrom
 * copies the context's executor, SimKeyContext2, self(), card handle, task options and card
 * operations into a Builder. setExecutor may then replace the executor, and setCallback supplies
 * the callback. build runs the private constructor to fill the inherited fields, then calls the
 * callback's onResult with the new instance before returning it.
 */
package meldevex;

public class SessionContext extends BaseTask {

    public SecureApduProcessor callback;


    /**
     * Sets nothing itself; callback stays null until setCallback is called.
     */
    public SessionContext() {
    }

    private SessionContext(Builder builder) {
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        context = builder.serviceContext;
        cardHandle = builder.cardHandle;
        TaskOptions taskOptions = builder.taskOptions;
        cardOperations = builder.cardOperations;
        setCallback(builder.callback);
    }

    public static Builder builderFrom(ServiceContext serviceContext) {
        Builder builder = new Builder();
        builder.executor = serviceContext.getExecutor();
        builder.simKeyContext = serviceContext.getSimKeyContext();
        builder.serviceContext = serviceContext.self();
        builder.cardHandle = serviceContext.getCardHandle();
        builder.taskOptions = serviceContext.getTaskOptions();
        builder.cardOperations = serviceContext.getCardOperations();
        return builder;
    }

    public static final class Builder {
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext serviceContext;
        private CardHandle cardHandle;
        private TaskOptions taskOptions;
        private CardOperations cardOperations;
        private SecureApduProcessor callback;

        private Builder() {
        }

        /**
         * Replaces the executor that builderFrom took from the ServiceContext.
         */
        public Builder setExecutor(TaskExecutor executor) {
            this.executor = executor;
            return this;
        }

        public Builder setCallback(SecureApduProcessor callback) {
            this.callback = callback;
            return this;
        }

        public SessionContext build() {
            SessionContext sessionContext = new SessionContext(this);
            // The callback runs synchronously inside build, so the caller receives the object only
            // after onResult returns; if setCallback was never called on the Builder, callback is
            // null here and build throws NullPointerException instead of returning.
            sessionContext.callback.onResult(sessionContext);
            return sessionContext;
        }
    }

    public void setCallback(SecureApduProcessor callback) {
        this.callback = callback;
    }
}
