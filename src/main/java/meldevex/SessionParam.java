/*
 * Builds a BaseContext-derived session from a SimKeyContext through fromContext and setHandler.
 * build constructs the instance and immediately passes it to the handler's onResult, so setHandler
 * must be called before build, or build fails with a NullPointerException.
 */
package meldevex;

public class SessionParam extends BaseContext {
    /**
     * Receives the built session during build and is also kept on the instance.
     */
    public ByteRequestHandler handler;

    public static final class Builder {
        private SimKeyService cardSdk;
        private ByteRequestHandler handler;
        private SimKeyCardOperations cardOperations;
        private ChannelTask channelTask;
        private SimKeyContext context;
        private TaskExecutor executor;
        private SimKeyContext2 keyStore;
        private CissMarker marker;

        private Builder() {
        }

        public Builder setHandler(ByteRequestHandler byteRequestHandler) {
            this.handler = byteRequestHandler;
            return this;
        }

        public SessionParam build() {
            // The handler sees the fully constructed session before build returns it to its
            // caller.
            SessionParam sessionParam = new SessionParam(this);
            sessionParam.handler.onResult(sessionParam);
            return sessionParam;
        }
    }

    /**
     * The getters map to differently named fields: getSelf feeds context and getDataSource
     * feeds keyStore. The handler is not taken from the context.
     */
    public static Builder fromContext(SimKeyContext simKeyContext) {
        Builder builder = new Builder();
        builder.context = simKeyContext.getSelf();
        builder.executor = simKeyContext.getExecutor();
        builder.keyStore = simKeyContext.getDataSource();
        builder.cardOperations = simKeyContext.getKeyProvider();
        builder.channelTask = simKeyContext.getCardInfoProvider();
        builder.marker = simKeyContext.getCardReader();
        return builder;
    }

    /**
     * The builder's keyStore is stored in the simKeyContext field, and the handler comes only from
     * setHandler, never from the source context.
     */
    public SessionParam(Builder builder) {
        this.context = builder.context;
        this.executor = builder.executor;
        this.simKeyContext = builder.keyStore;
        this.cardSdk = builder.cardSdk;
        this.handler = builder.handler;
        SimKeyCardOperations simKeyCardOperations = builder.cardOperations;
        ChannelTask channelTask = builder.channelTask;
        CissMarker cissMarker = builder.marker;
    }
}
