package meldevex;

/**
 * Task pairing the service components with a VerifyUseCase2 listener. The public no-arg
 * constructor leaves every field unset.
 */
public class VerifyTask extends BaseTask {
    public VerifyUseCase2 listener;

    public VerifyTask() {
    }

    private VerifyTask(Builder builder) {
        config = builder.config;
        keyContext = builder.keyContext;
        context = builder.context;
        tracker = builder.tracker;
        TaskOptions options = builder.options;
        stateHolder = builder.stateHolder;
        setListener(builder.listener);
    }

    /**
     * Copies each component from serviceContext. The listener still has to be set before build().
     */
    public static Builder fromParams(ServiceContext serviceContext) {
        Builder builder = new Builder();
        builder.config = serviceContext.getSimKey();
        builder.keyContext = serviceContext.getKeyStore();
        builder.context = serviceContext.self();
        builder.tracker = serviceContext.getCardHandle();
        builder.options = serviceContext.getConnection();
        builder.stateHolder = serviceContext.getDeviceInfo();
        return builder;
    }

    public static final class Builder {
        private TaskExecutor config;
        private SimKeyContext2 keyContext;
        private ServiceContext context;
        private CardHandle tracker;
        private TaskOptions options;
        private CardOperations stateHolder;
        private VerifyUseCase2 listener;

        private Builder() {
        }



        public Builder withConfig(TaskExecutor simKey) {
            config = simKey;
            return this;
        }

        public Builder withListener(VerifyUseCase2 verifyUseCase2) {
            listener = verifyUseCase2;
            return this;
        }

        /**
         * build() passes the finished task to the listener's attach, so a builder without
         * withListener fails here with NullPointerException.
         */
        public VerifyTask build() {
            VerifyTask verifyTask = new VerifyTask(this);
            verifyTask.listener.attach(verifyTask);
            return verifyTask;
        }
    }

    public void setListener(VerifyUseCase2 verifyUseCase2) {
        listener = verifyUseCase2;
    }

}
