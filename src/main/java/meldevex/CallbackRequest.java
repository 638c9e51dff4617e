package meldevex;

public class CallbackRequest extends BaseTask {
    private TaskCallback callback;

    public CallbackRequest() {
    }

    private CallbackRequest(Builder builder) {
        executor = builder.sessionKey;
        simKeyContext = builder.source;

        context = builder.sourceConfig;
        tracker = builder.cardInfo;
        TaskOptions taskOptions = builder.keyStore;
        stateHolder = builder.options;

        setCallback(builder.callback);
    }

    public static Builder builderFrom(ServiceContext context) {
        Builder builder = new Builder();
        builder.sessionKey = context.getSimKey();
        builder.source = context.getKeyStore();

        builder.sourceConfig = context.self();
        builder.cardInfo = context.getCardHandle();
        builder.keyStore = context.getConnection();
        builder.options = context.getDeviceInfo();

        return builder;
    }

    public void setCallback(TaskCallback val) {
        callback = val;
    }

    public TaskCallback getCallback() {
        return callback;
    }


    public static final class Builder {
        private TaskExecutor sessionKey;
        private SimKeyContext2 source;
        private ServiceContext sourceConfig;
        private CardHandle cardInfo;
        private TaskOptions keyStore;
        private CardOperations options;
        private TaskCallback callback;

        private Builder() {
        }

        public Builder setCallback(TaskCallback val) {
            callback = val;
            return this;
        }

        public CallbackRequest build() {
            CallbackRequest request = new CallbackRequest(this);
            request.callback.onResult(request);
            return request;
        }
    }
}
