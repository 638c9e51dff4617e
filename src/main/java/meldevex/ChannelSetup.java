/*
 * Builds a ChannelSetup from a SimKeyContext. fromSource copies the source's self reference,
 * executor and data source into a Builder, and setHandler attaches a RandomParamHandler. build()
 * copies these into the fields inherited from BaseContext, then passes the finished object to the
 * handler's onResult before returning it.
 */
package meldevex;

public class ChannelSetup extends BaseContext {
    public RandomParamHandler handler;

    private ChannelSetup() {
    }

    private ChannelSetup(ChannelSetup.Builder builder) {
        this.context = builder.context;
        this.executor = builder.executor;
        this.simKeyContext = builder.simKeyContext;
        this.cardSdk = builder.cardSdk;
        this.handler = builder.handler;
    }

    public static ChannelSetup.Builder fromSource(SimKeyContext simKeyContext) {
        ChannelSetup.Builder builder = new ChannelSetup.Builder();
        builder.context = simKeyContext.getSelf();
        builder.executor = simKeyContext.getExecutor();
        builder.simKeyContext = simKeyContext.getDataSource();
        return builder;
    }

    public static final class Builder {
        private SimKeyContext context;
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private SimKeyService cardSdk;
        private RandomParamHandler handler;

        private Builder() {
        }

        public ChannelSetup.Builder setHandler(RandomParamHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * setHandler must be called before build, because build calls onResult on the handler
         * without a null check. The handler sees the object before the caller gets it back.
         */
        public ChannelSetup build() {
            ChannelSetup setup = new ChannelSetup(this);
            setup.handler.onResult(setup);
            return setup;
        }
    }
}
