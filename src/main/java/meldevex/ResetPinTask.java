package meldevex;

public class ResetPinTask extends BaseTask {

    public ByteTransformTask listener;

    public ResetPinTask() {
    }

    private ResetPinTask(Builder builder) {
        executor = builder.executor;
        simKeyContext = builder.cache;
        context = builder.engine;
        tracker = builder.callback;
        TaskOptions taskOptions = builder.settings;
        stateHolder = builder.extra;
        setListener(builder.listener);
    }

    public static Builder builderFrom(ServiceContext source) {
        Builder builder = new Builder();
        builder.executor = source.getSimKey();
        builder.cache = source.getKeyStore();
        builder.engine = source.self();
        builder.callback = source.getCardHandle();
        builder.settings = source.getConnection();
        builder.extra = source.getDeviceInfo();
        return builder;
    }

    public static final class Builder {
        private ByteTransformTask listener;
        private TaskExecutor executor;
        private SimKeyContext2 cache;
        private ServiceContext engine;
        private CardHandle callback;
        private TaskOptions settings;
        private CardOperations extra;

        private Builder() {
        }

        public Builder setListener(ByteTransformTask val) {
            listener = val;
            return this;
        }

        public Builder setExecutor(TaskExecutor val) {
            executor = val;
            return this;
        }

        public ResetPinTask build() {
            ResetPinTask resetPinTask = new ResetPinTask(this);
            resetPinTask.listener.onResult(resetPinTask);
            return resetPinTask;
        }
    }

    public void setListener(ByteTransformTask listener) {
        this.listener = listener;
    }
}
