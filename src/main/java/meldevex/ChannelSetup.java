package meldevex;

public class ChannelSetup extends BaseContext {
    public RandomParamHandler handler;

    private ChannelSetup() {
    }

    private ChannelSetup(ChannelSetup.Builder builder) {
        this.context = builder.source;
        this.executor = builder.credential;
        this.simKeyContext = builder.keyStore;
        this.cardSdk = builder.handle;
        this.handler = builder.handler;
    }

    /**
     * Copies only the source, executor and data source. The handler must be set before build.
     */
    public static ChannelSetup.Builder fromSource(SimKeyContext simKeyContext) {
        ChannelSetup.Builder builder = new ChannelSetup.Builder();
        builder.source = simKeyContext.getSelf();
        builder.credential = simKeyContext.getExecutor();
        builder.keyStore = simKeyContext.getDataSource();
        return builder;
    }

    public static final class Builder {
        private SimKeyContext source;
        private TaskExecutor credential;
        private SimKeyContext2 keyStore;
        private SimKeyService handle;
        private RandomParamHandler handler;

        private Builder() {
        }

        public ChannelSetup.Builder setHandler(RandomParamHandler handler) {
            this.handler = handler;
            return this;
        }

        public ChannelSetup build() {
            ChannelSetup setup = new ChannelSetup(this);
            // The handler runs on the new setup before it is returned. Without setHandler this
            // throws NullPointerException.
            setup.handler.onResult(setup);
            return setup;
        }
    }
}
