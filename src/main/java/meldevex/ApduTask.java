package meldevex;

public class ApduTask extends BaseTask {
    public StringListTask listener;

    private ApduTask(Builder builder) {
        executor = builder.executor;
        simKeyContext = builder.cache;
        context = builder.engine;
        tracker = builder.callback;
        TaskOptions taskOptions = builder.settings;
        stateHolder = builder.extra;

        listener = builder.listener;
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

        private StringListTask listener;
        private TaskExecutor executor;
        private SimKeyContext2 cache;
        private ServiceContext engine;
        private CardHandle callback;
        private TaskOptions settings;
        private CardOperations extra;

        private Builder() {
        }


        public Builder setListener(StringListTask val) {
            listener = val;
            return this;
        }

        public Builder setExecutor(TaskExecutor val) {
            executor = val;
            return this;
        }


        public ApduTask build() {
            ApduTask task = new ApduTask(this);
            task.listener.onResult(task);
            return task;
        }
    }


}
