package meldevex;

public final class SessionTask2 extends BaseContext {
    public GetOTPUseCase listener;

    private SessionTask2() {
    }

    private SessionTask2(SessionTaskBuilder sessionTaskBuilder) {
        this.context = sessionTaskBuilder.request;
        this.executor = sessionTaskBuilder.keyStore;
        this.simKeyContext = sessionTaskBuilder.hashProvider;
        this.cardSdk = sessionTaskBuilder.context;
        this.listener = sessionTaskBuilder.listener;
    }

    /**
     * Copies self, executor, data source and session from the context. The listener has to be set
     * separately.
     */
    public static SessionTaskBuilder builderFrom(SimKeyContext request) {
        SessionTaskBuilder builder = new SessionTaskBuilder();
        builder.request = request.getSelf();
        builder.keyStore = request.getExecutor();
        builder.hashProvider = request.getDataSource();
        builder.context = request.getSession();
        return builder;
    }

    public static final class SessionTaskBuilder {

        private SimKeyContext request;
        private TaskExecutor keyStore;
        private SimKeyContext2 hashProvider;
        private SimKeyService context;
        private GetOTPUseCase listener;

        private SessionTaskBuilder() {
        }

        public SessionTaskBuilder setListener(GetOTPUseCase listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Attaches the new task to its listener, so setListener must be called first or a
         * NullPointerException follows.
         */
        public SessionTask2 build() {
            SessionTask2 session = new SessionTask2(this);
            session.listener.onResult(session);
            return session;
        }
    }
}
