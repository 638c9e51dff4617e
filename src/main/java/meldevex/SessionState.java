/*
 * Builds a BaseTask from a ServiceContext and hands it to a SessionListener. builderFrom copies
 * the context's executor, SimKeyContext2, self(), card handle, task options and card operations
 * into a Builder, and setListener adds the listener. build then runs the private constructor to
 * fill the inherited fields and the listener, and calls listener.onResult with the new instance.
 */
package meldevex;

public final class SessionState extends BaseTask {

    public SessionListener listener;

    private SessionState() {
    }

    private SessionState(Builder builder) {
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        context = builder.serviceContext;
        cardHandle = builder.cardHandle;
        TaskOptions taskOptions = builder.taskOptions;
        cardOperations = builder.cardOperations;
        listener = builder.listener;
    }

    /**
     * The Builder has no setter for these copied values, so the executor always comes from the
     * ServiceContext, unlike the SessionContext Builder.
     */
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
        private SessionListener listener;

        private Builder() {
        }

        public Builder setListener(SessionListener listener) {
            this.listener = listener;
            return this;
        }

        public SessionState build() {
            SessionState sessionState = new SessionState(this);
            // Without setListener the listener is null here, so build throws NullPointerException
            // and returns nothing.
            sessionState.listener.onResult(sessionState);
            return sessionState;
        }
    }
}
