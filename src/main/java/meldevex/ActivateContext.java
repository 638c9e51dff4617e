package meldevex;

// 激活服务的上下文
public class ActivateContext extends BaseTask {
    public UKInfoQuery resultCallback;

    private ActivateContext(Builder builder) {
        this.executor = builder.cardInfoProvider;
        this.simKeyContext = builder.logSink;
        this.context = builder.configProvider;
        this.tracker = builder.sessionInfo;
        TaskOptions apduSender = builder.apduSender;
        this.stateHolder = builder.deviceInfo;
        this.resultCallback = builder.resultCallback;
    }

    /**
     * Takes its collaborators from the given ServiceContext, including the context itself.
     * withCallback must be set before build.
     */
    public static Builder newBuilder(ServiceContext context) {
        Builder builder = new Builder();
        builder.cardInfoProvider = context.getSimKey();
        builder.logSink = context.getKeyStore();
        builder.configProvider = context.self();
        builder.sessionInfo = context.getCardHandle();
        builder.apduSender = context.getConnection();
        builder.deviceInfo = context.getDeviceInfo();
        return builder;
    }

    public static final class Builder {
        private TaskExecutor cardInfoProvider;
        private SimKeyContext2 logSink;
        private ServiceContext configProvider;
        private CardHandle sessionInfo;
        private UKInfoQuery resultCallback;
        private TaskOptions apduSender;
        private CardOperations deviceInfo;

        private Builder() {
        }

        public Builder withCallback(UKInfoQuery resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        /**
         * Hands the new context to resultCallback.getUKInfo before returning it. With no callback
         * set, this throws NullPointerException.
         */
        public ActivateContext build() {
            ActivateContext result = new ActivateContext(this);

            // 获取卡信息
            result.resultCallback.onResult(result);

            return result;
        }
    }
}
