/*
 * Builds a BaseContext from a SimKeyContext session plus a ContainerIdResolver listener.
 * fromSession copies session values into the builder, withListener adds the listener, and build
 * creates the context and hands it to the listener's onResult.
 */
package meldevex;

public class SimKeyConnectContext extends BaseContext {
    public ContainerIdResolver listener;
    public SimKeyCardOperations keyHolder;

    private SimKeyConnectContext() {
    }

    private SimKeyConnectContext(Builder builder) {
        context = builder.session;
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        // No builder method sets cardSdk, so this copies null.
        cardSdk = builder.cardSdk;
        listener = builder.listener;
        keyHolder = builder.keyHolder;
        ChannelTask channelTask = builder.channelTask;
    }

    public static final class Builder {
        private SimKeyContext session;
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private SimKeyService cardSdk;
        private ContainerIdResolver listener;
        private SimKeyCardOperations keyHolder;
        private ChannelTask channelTask;

        private Builder() {
        }

        public Builder withListener(ContainerIdResolver containerIdResolver) {
            listener = containerIdResolver;
            return this;
        }

        public SimKeyConnectContext build() {
            SimKeyConnectContext context = new SimKeyConnectContext(this);
            // withListener must be called before build, because the listener is invoked here.
            context.listener.onResult(context);
            return context;
        }
    }

    /**
     * Takes the executor, data source, key provider and card info provider from session.
     * session.getSelf() becomes the builder's session, which the constructor sets as context.
     */
    public static Builder fromSession(SimKeyContext session) {
        Builder builder = new Builder();
        builder.session = session.getSelf();
        builder.executor = session.getExecutor();
        // The session's data source becomes simKeyContext, and its key provider becomes keyHolder.
        builder.simKeyContext = session.getDataSource();
        builder.keyHolder = session.getKeyProvider();
        builder.channelTask = session.getCardInfoProvider();
        return builder;
    }
}
