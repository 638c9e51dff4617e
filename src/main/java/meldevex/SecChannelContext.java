/*
 * Context for secure-channel work. builderFrom copies the self reference, executor, data source
 * and session from a SimKeyContext into a builder, and withSession adds a BooleanUseCase. build
 * constructs the context and immediately passes it to that use case's onResult.
 */
package meldevex;

public final class SecChannelContext extends BaseContext {
    public BooleanUseCase session;

    private SecChannelContext() {
    }

    private SecChannelContext(Builder builder) {
        this.context = builder.context;
        this.executor = builder.executor;
        this.simKeyContext = builder.simKeyContext;
        this.cardSdk = builder.cardSdk;
        this.session = builder.session;
    }

    public static Builder builderFrom(SimKeyContext context) {
        Builder builder = new Builder();
        builder.context = context.getSelf();
        builder.executor = context.getExecutor();
        builder.simKeyContext = context.getDataSource();
        // getSession feeds cardSdk, not the session field; the session field is filled only by
        // withSession.
        builder.cardSdk = context.getSession();
        return builder;
    }

    public static final class Builder {
        private SimKeyService cardSdk;

        private SimKeyContext context;

        private TaskExecutor executor;

        private SimKeyContext2 simKeyContext;

        private BooleanUseCase session;

        private Builder() {
        }

        public Builder withSession(BooleanUseCase session) {
            this.session = session;
            return this;
        }

        public SecChannelContext build() {
            SecChannelContext context = new SecChannelContext(this);
            // withSession must be called before build, because a null session makes this line
            // throw NullPointerException. The callback gets a fully populated context, since the
            // constructor has already copied every field.
            context.session.onResult(context);
            return context;
        }
    }
}
