/*
 * Builds a session over a SimKeyContext. builderFrom copies the context's self, executor, data
 * source and session. The caller then sets a GetOTPUseCase listener. build creates the session and
 * passes it to the listener's onResult before returning it.
 */
package meldevex;

public final class SessionTask2 extends BaseContext {
    public GetOTPUseCase listener;

    private SessionTask2() {
    }

    private SessionTask2(SessionTaskBuilder sessionTaskBuilder) {
        this.context = sessionTaskBuilder.context;
        this.executor = sessionTaskBuilder.executor;
        this.simKeyContext = sessionTaskBuilder.simKeyContext;
        this.cardSdk = sessionTaskBuilder.cardSdk;
        this.listener = sessionTaskBuilder.listener;
    }

    public static SessionTaskBuilder builderFrom(SimKeyContext ctx) {
        SessionTaskBuilder builder = new SessionTaskBuilder();
        builder.context = ctx.getSelf();
        builder.executor = ctx.getExecutor();
        builder.simKeyContext = ctx.getDataSource();
        builder.cardSdk = ctx.getSession();
        return builder;
    }

    public static final class SessionTaskBuilder {

        private SimKeyContext context;
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private SimKeyService cardSdk;
        private GetOTPUseCase listener;

        private SessionTaskBuilder() {
        }

        public SessionTaskBuilder setListener(GetOTPUseCase listener) {
            this.listener = listener;
            return this;
        }

        public SessionTask2 build() {
            SessionTask2 session = new SessionTask2(this);
            // No default listener, so build throws NullPointerException unless setListener ran
            // first.
            session.listener.onResult(session);
            return session;
        }
    }
}
