/*
 * Gathers the context, executor, data source, key provider and callback for a use case.
 * builderFrom copies most values from a SimKeyContext, and setCallback adds the callback. build
 * constructs the config and passes it to that callback before returning it.
 */
package meldevex;

public final class UseCaseConfig extends BaseContext{
    public SimKeyCardOperations options;
    public KeyStringProvider callback;

    private UseCaseConfig() {
    }

    /**
     * The first four targets are inherited from BaseContext.
     */
    private UseCaseConfig(Builder builder) {
        context = builder.context;
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        cardSdk = builder.cardSdk;
        options = builder.options;
        ChannelTask task = builder.task;
        callback = builder.callback;
    }

    public static Builder builderFrom(SimKeyContext ctx) {
        Builder builder = new Builder();
        builder.context = ctx.getSelf();
        builder.executor = ctx.getExecutor();
        builder.simKeyContext = ctx.getDataSource();
        builder.options = ctx.getKeyProvider();
        builder.task = ctx.getCardInfoProvider();

        return builder;
    }

    public static final class Builder {
        private SimKeyService cardSdk;
        private SimKeyContext context;
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private SimKeyCardOperations options;
        private ChannelTask task;
        private KeyStringProvider callback;

        private Builder() {
        }

        public Builder setCallback(KeyStringProvider callback) {
            this.callback = callback;
            return this;
        }

        /**
         * callback must be set before build, since build calls onResult on it; the callback
         * receives the fully constructed config.
         */
        public UseCaseConfig build() {
            UseCaseConfig useCaseConfig = new UseCaseConfig(this);
            useCaseConfig.callback.onResult(useCaseConfig);
            return useCaseConfig;
        }
    }
}
