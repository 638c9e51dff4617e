package meldevex;

public class SessionContext extends BaseTask {

    public SecureApduProcessor callback;


    /**
     * A context made this way has no callback and none of the fields copied from a ServiceContext.
     */
    public SessionContext() {
    }

    private SessionContext(Builder builder) {
        executor = builder.key;
        simKeyContext = builder.protocol;
        context = builder.config;
        tracker = builder.cipher;
        TaskOptions reader = builder.reader;
        stateHolder = builder.handler;
        setCallback(builder.callback);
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
        private SecureApduProcessor callback;

        private Builder() {
        }

        /**
         * Replaces the key that builderFrom took from the ServiceContext.
         */
        public Builder setKey(TaskExecutor key) {
            this.key = key;
            return this;
        }

        public Builder setCallback(SecureApduProcessor callback) {
            this.callback = callback;
            return this;
        }

        public SessionContext build() {
            SessionContext sessionContext = new SessionContext(this);
            // builderFrom never sets a callback, so setCallback must supply a non-null one before
            // build, or this throws NullPointerException. Attaching after construction gives the
            // processor the fully populated context.
            sessionContext.callback.onResult(sessionContext);
            return sessionContext;
        }
    }

    /**
     * Replacing the callback here after build does not call attach on the new processor; only
     * build attaches.
     */
    public void setCallback(SecureApduProcessor callback) {
        this.callback = callback;
    }
}
