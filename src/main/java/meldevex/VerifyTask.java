/*
 * BaseContext subclass with two separate build paths. VerifyTaskBuilder fills the context,
 * executor and data source from a SimKeyContext and requires a SignatureVerifier. Builder fills
 * the executor, SimKey context, service context, card handle and card operations from a
 * ServiceContext and requires a VerifyUseCase2. Each build calls the chosen callback's onResult
 * with the new task before returning it, and the other path's fields are not assigned.
 */
package meldevex;

/**
 * Context variant handed to its SignatureVerifier when built (builderFrom), or to a VerifyUseCase2
 * listener with the service components (fromParams).
 */
public final class VerifyTask extends BaseContext {

    /**
     * Callback for the builderFrom path; it is not assigned on the fromParams path.
     */
    public SignatureVerifier verifier;
    /**
     * Callback for the fromParams path; it is not assigned on the builderFrom path unless
     * setListener is called.
     */
    public VerifyUseCase2 listener;
    public CardHandle cardHandle;
    public CardOperations cardOperations;
    public ServiceContext serviceContext;

    private VerifyTask() {
    }

    private VerifyTask(VerifyTaskBuilder builder) {
        context = builder.context;
        executor = builder.executor;
        simKeyContext = builder.simKeyContext2;
        cardSdk = builder.cardSdk;
        verifier = builder.verifier;
    }

    public static VerifyTaskBuilder builderFrom(SimKeyContext ctx) {

        VerifyTaskBuilder builder = new VerifyTaskBuilder();
        builder.context = ctx.getSelf();
        builder.executor = ctx.getExecutor();
        // getDataSource becomes the inherited simKeyContext field.
        builder.simKeyContext2 = ctx.getDataSource();
        return builder;
    }

    public static final class VerifyTaskBuilder {
        private SimKeyContext context;
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext2;
        private SimKeyService cardSdk;
        private SignatureVerifier verifier;

        private VerifyTaskBuilder() {
        }

        public VerifyTaskBuilder setVerifier(SignatureVerifier verifier) {
            this.verifier = verifier;
            return this;
        }

        public VerifyTask build() {
            VerifyTask binder = new VerifyTask(this);
            // setVerifier must precede build; with no verifier this throws NullPointerException.
            binder.verifier.onResult(binder);
            return binder;
        }

    }

    private VerifyTask(Builder builder) {
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        // serviceContext holds the self() value copied in fromParams; the inherited context field
        // is not set on this path.
        serviceContext = builder.serviceContext;
        cardHandle = builder.cardHandle;
        TaskOptions options = builder.options;
        cardOperations = builder.cardOperations;
        // Assigned through setListener, which also allows replacing the listener after the task
        // exists.
        setListener(builder.listener);
    }

    public static Builder fromParams(ServiceContext serviceContext) {
        Builder builder = new Builder();
        builder.executor = serviceContext.getExecutor();
        builder.simKeyContext = serviceContext.getSimKeyContext();
        builder.serviceContext = serviceContext.self();
        builder.cardHandle = serviceContext.getCardHandle();
        builder.options = serviceContext.getTaskOptions();
        builder.cardOperations = serviceContext.getCardOperations();
        return builder;
    }

    public static final class Builder {
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext serviceContext;
        private CardHandle cardHandle;
        private TaskOptions options;
        private CardOperations cardOperations;
        private VerifyUseCase2 listener;

        private Builder() {
        }



        public Builder withTaskExecutor(TaskExecutor taskExecutor) {
            // Replaces the executor that fromParams copied from the service context.
            executor = taskExecutor;
            return this;
        }

        public Builder withListener(VerifyUseCase2 verifyUseCase2) {
            listener = verifyUseCase2;
            return this;
        }

        public VerifyTask build() {
            VerifyTask verifyTask = new VerifyTask(this);
            // withListener must come first; a null listener makes this throw NullPointerException.
            verifyTask.listener.onResult(verifyTask);
            return verifyTask;
        }
    }

    public void setListener(VerifyUseCase2 verifyUseCase2) {
        listener = verifyUseCase2;
    }
}
