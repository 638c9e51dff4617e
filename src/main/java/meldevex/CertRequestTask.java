/*
 * Builds a request task from the pieces of a SimKeyContext. fromInfo copies the context, executor,
 * data source, key provider, card-info provider, PIN helper, listener and adapter into a Builder.
 * The task keeps the context fields, the PIN helper as session and the adapter as resultHandler.
 * build hands the task to the SignCallback before returning it.
 */
package meldevex;

public class CertRequestTask extends BaseContext {
    /**
     * 回调接口
     */
    public SignCallback handler;
    /**
     * Taken from SimKeyContext.getPinHelper through the builder.
     */
    public ConnectionCallback session;
    /**
     * Taken from SimKeyContext.getAdapter through the builder.
     */
    public ConfigAccessor resultHandler;

    /**
     * 构造函数
     */
    private CertRequestTask() {
    }

    /**
     * 构造函数
     *
     * @param builder 内部建造者
     */
    private CertRequestTask(Builder builder) {
        // The first four assignments fill fields inherited from BaseContext. The remaining ones
        // fill this class's public fields, which the SignCallback can read.
        context = builder.context;
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        cardSdk = builder.cardSdk;
        handler = builder.handler;
        SimKeyCardOperations reader = builder.keyProvider;
        ChannelTask keyHolder = builder.cardInfoProvider;
        session = builder.session;
        ValueFormatter sessionState = builder.sessionState;
        resultHandler = builder.resultHandler;
    }

    /**
     * 启动建造者
     *
     * @param info 上下文信息
     * @return 建造者对象
     */
    public static Builder fromInfo(SimKeyContext info) {
        Builder builder = new Builder();
        builder.context = info.getSelf();
        builder.executor = info.getExecutor();
        builder.simKeyContext = info.getDataSource();
        builder.keyProvider = info.getKeyProvider();
        builder.cardInfoProvider = info.getCardInfoProvider();
        builder.session = info.getPinHelper();
        builder.sessionState = info.getListener();
        builder.resultHandler = info.getAdapter();
        return builder;
    }

    /**
     * 建造者
     */
    public static final class Builder {
        private SimKeyService cardSdk;
        private SignCallback handler;
        private SimKeyCardOperations keyProvider;
        private ChannelTask cardInfoProvider;
        private SimKeyContext context;
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ConnectionCallback session;
        private ValueFormatter sessionState;
        private ConfigAccessor resultHandler;

        private Builder() {
        }

        /**
         * 设置接口通知对象
         *
         * @param handler 接口通知对象
         * @return 建造者对象
         */
        public Builder setHandler(SignCallback handler) {
            this.handler = handler;
            return this;
        }

        /**
         * 创建逻辑对象
         *
         * @return 逻辑对象
         */
        public CertRequestTask build() {
            CertRequestTask task = new CertRequestTask(this);
            // setHandler must be called before build, because the handler is invoked synchronously
            // here; without it this line throws NullPointerException.
            task.handler.onResult(task);
            return task;
        }
    }
}
