/*
 * Assembles a ConnectContext from an earlier SimKeyContext. newBuilder copies its self reference,
 * executor, data source and key provider, withExecutor adds the CardInvokeCallback, and build
 * constructs the context and passes it to that callback before returning it. None of the builder
 * methods shown assign cardSdk, so getCardSdk falls back to context.session.
 */
package meldevex;

// 连接上下文
public class ConnectContext extends BaseContext {
    public SimKeyCardOperations resultHandler;
    public CardInvokeCallback executor;

    private ConnectContext() {
    }

    private ConnectContext(Builder builder) {
        this.context = builder.context;
        // This class declares its own executor field of callback type, which hides the inherited
        // one, so super is needed to store the TaskExecutor in the base field.
        super.executor = builder.taskExecutor;
        this.simKeyContext = builder.simKeyContext;
        this.cardSdk = builder.cardSdk;
        this.executor = builder.executor;
        this.resultHandler = builder.resultHandler;
        ChannelTask eventNotifier = builder.cardInfoProvider;
    }

    public static Builder newBuilder(SimKeyContext prevContext) {
        ConnectContext.Builder builder = new ConnectContext.Builder();
        builder.context = prevContext.getSelf();
        builder.taskExecutor = prevContext.getExecutor();
        builder.simKeyContext = prevContext.getDataSource();
        builder.resultHandler = prevContext.getKeyProvider();
        builder.cardInfoProvider = prevContext.getCardInfoProvider();

        return builder;
    }

    public static final class Builder {
        private SimKeyContext context;
        private TaskExecutor taskExecutor;
        private SimKeyContext2 simKeyContext;
        private SimKeyService cardSdk;
        private ChannelTask cardInfoProvider;
        private CardInvokeCallback executor;
        private SimKeyCardOperations resultHandler;

        private Builder() {
        }

        public Builder withExecutor(CardInvokeCallback executor) {
            this.executor = executor;
            return this;
        }

        public ConnectContext build() {
            ConnectContext result = new ConnectContext(this);
            result.executor.onResult(result);
            return result;
        }
    }
}
