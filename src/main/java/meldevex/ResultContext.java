/*
 * Assembles a ResultContext from a SimKeyContext. newBuilder copies self, executor, data source
 * and key provider, withErrorCallback adds a PinResetCallback, and build passes the new context to
 * that callback before returning it, so the callback must be set first. cardSdk stays null under
 * the shown builder methods, which leaves getCardSdk returning context.session.
 */
package meldevex;

// 激活服务的上下文
public final class ResultContext extends BaseContext {
    public SimKeyCardOperations resultHandler;
    public PinResetCallback errorCallback;

    private ResultContext() {
    }

    private ResultContext(Builder builder) {
        this.context = builder.context;
        // No executor field is declared in this class, so this assigns the inherited TaskExecutor
        // field.
        this.executor = builder.executor;
        this.simKeyContext = builder.simKeyContext;
        this.cardSdk = builder.cardSdk;
        this.resultHandler = builder.resultHandler;
        this.errorCallback = builder.errorCallback;
    }

    public static Builder newBuilder(SimKeyContext ctx) {
        Builder builder = new Builder();
        builder.context = ctx.getSelf();
        builder.executor = ctx.getExecutor();
        builder.simKeyContext = ctx.getDataSource();
        builder.resultHandler = ctx.getKeyProvider();

        return builder;
    }

    public static final class Builder {
        private SimKeyContext context;
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private SimKeyService cardSdk;
        private SimKeyCardOperations resultHandler;
        private PinResetCallback errorCallback;

        private Builder() {
        }

        public Builder withErrorCallback(PinResetCallback errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public ResultContext build() {
            ResultContext result = new ResultContext(this);

            result.errorCallback.onResult(result);

            return result;
        }
    }
}
