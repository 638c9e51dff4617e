package meldevex;

public class SimKeyUseCaseParam extends BaseTask {

    public VoidCommand callback;

    public SimKeyUseCaseParam() {

    }

    /**
     * source becomes context, store becomes tracker and holder becomes stateHolder.
     */
    private SimKeyUseCaseParam(Builder builder){
        this.executor = builder.executor;
        this.simKeyContext = builder.repository;
        this.context = builder.source;
        this.tracker = builder.store;
        TaskOptions settings = builder.settings;
        this.stateHolder = builder.holder;
        this.setCallback(builder.callback);
    }

    /**
     * Fills every builder field from the service context except the callback, which must be set
     * with setCallback before build.
     */
    public static Builder builderFrom(ServiceContext serviceContext) {
        Builder builder = new Builder();
        builder.executor = serviceContext.getSimKey();
        builder.repository = serviceContext.getKeyStore();
        builder.source = serviceContext.self();
        builder.store = serviceContext.getCardHandle();
        builder.settings = serviceContext.getConnection();
        builder.holder = serviceContext.getDeviceInfo();
        return builder;
    }

    public void setCallback(VoidCommand callback) {
        this.callback = callback;
    }

    public final static class Builder {
        private TaskExecutor executor;
        private SimKeyContext2 repository;
        private ServiceContext source;
        private CardHandle store;
        private TaskOptions settings;
        private CardOperations holder;
        private VoidCommand callback;

        private Builder() {
        }

        public Builder setCallback(VoidCommand callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Runs the callback on the new param before returning it, so a Builder without setCallback
         * fails here with a NullPointerException.
         */
        public SimKeyUseCaseParam build() {
            SimKeyUseCaseParam param = new SimKeyUseCaseParam(this);
            param.callback.onResult(param);
            return param;
        }


    }
}
