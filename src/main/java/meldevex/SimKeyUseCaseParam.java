/*
 * A BaseTask built from a ServiceContext. builderFrom copies the executor, SimKey context, card
 * handle, task options and card operations out of the service context, and setCallback adds a
 * VoidCommand. build then copies these into the inherited fields and hands the new object to
 * callback.onResult before returning it.
 */
package meldevex;

public class SimKeyUseCaseParam extends BaseTask {

    public VoidCommand callback;

    /**
     * Leaves every inherited field and callback unset.
     */
    public SimKeyUseCaseParam() {

    }

    /**
     * serviceContext becomes context.
     */
    private SimKeyUseCaseParam(Builder builder){
        this.executor = builder.executor;
        this.simKeyContext = builder.simKeyContext;
        this.context = builder.serviceContext;
        this.cardHandle = builder.cardHandle;
        TaskOptions settings = builder.settings;
        this.cardOperations = builder.cardOperations;
        this.setCallback(builder.callback);
    }

    /**
     * Stores serviceContext.self(), not the argument itself, as the object that the constructor
     * assigns to context.
     */
    public static Builder builderFrom(ServiceContext serviceContext) {
        Builder builder = new Builder();
        builder.executor = serviceContext.getExecutor();
        builder.simKeyContext = serviceContext.getSimKeyContext();
        builder.serviceContext = serviceContext.self();
        builder.cardHandle = serviceContext.getCardHandle();
        builder.settings = serviceContext.getTaskOptions();
        builder.cardOperations = serviceContext.getCardOperations();
        return builder;
    }

    public void setCallback(VoidCommand callback) {
        this.callback = callback;
    }

    public final static class Builder {
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext serviceContext;
        private CardHandle cardHandle;
        private TaskOptions settings;
        private CardOperations cardOperations;
        private VoidCommand callback;

        private Builder() {
        }

        public Builder setCallback(VoidCommand callback) {
            this.callback = callback;
            return this;
        }

        /**
         * setCallback must be called first, because build invokes onResult at once on the caller's
         * thread, and a null callback throws NullPointerException there. onResult sees the object
         * with all fields already set.
         */
        public SimKeyUseCaseParam build() {
            SimKeyUseCaseParam param = new SimKeyUseCaseParam(this);
            param.callback.onResult(param);
            return param;
        }


    }
}
