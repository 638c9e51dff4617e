package meldevex;

/**
 * Built through builderFrom(...).setListener(...).build(), where build attaches the listener to
 * the finished state.
 */
public final class SessionState extends BaseTask {

    public SessionListener listener;

    private SessionState() {
    }

    private SessionState(Builder builder) {
        executor = builder.key;
        simKeyContext = builder.protocol;
        context = builder.config;
        tracker = builder.cipher;
        TaskOptions reader = builder.reader;
        stateHolder = builder.handler;
        listener = builder.listener;
    }

    public static Builder builderFrom(ServiceContext serviceContext) {
        Builder builder = new Builder();
        builder.key = serviceContext.getSimKey();
        builder.protocol = serviceContext.getKeyStore();
        builder.config = serviceContext.self();
        builder.cipher = serviceContext.getCardHandle();
        builder.reader = serviceContext.getConnection();
        builder.handler = serviceContext.getDeviceInfo();
        return builder;
    }

    public static final class Builder {
        private TaskExecutor key;
        private SimKeyContext2 protocol;
        private ServiceContext config;
        private CardHandle cipher;
        private TaskOptions reader;
        private CardOperations handler;
        private SessionListener listener;

        private Builder() {
        }

        public Builder setListener(SessionListener listener) {
            this.listener = listener;
            return this;
        }

        public SessionState build() {
            SessionState sessionState = new SessionState(this);
            // builderFrom never sets a listener, so setListener must be given a non-null one
            // first, or this throws NullPointerException. attach runs after the constructor has
            // assigned every field.
            sessionState.listener.onResult(sessionState);
            return sessionState;
        }
    }
}
