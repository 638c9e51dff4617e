package meldevex;

/**
 * Context variant handed to its SignatureVerifier when built.
 */
public final class VerifyTask extends BaseContext {

    public SignatureVerifier verifier;

    private VerifyTask() {
    }

    private VerifyTask(VerifyTaskBuilder builder) {
        connectInfo = builder.connectInfo;
        executor = builder.keyStore;
        simKeyContext2 = builder.simKeyContext2;
        cardSdk = builder.cardSdk;
        verifier = builder.verifier;
    }

    /**
     * Copies self, executor and data source from ctx. cardSdk is not taken from it.
     */
    public static VerifyTaskBuilder builderFrom(SimKeyContext ctx) {

        VerifyTaskBuilder builder = new VerifyTaskBuilder();
        builder.connectInfo = ctx.getSelf();
        builder.keyStore = ctx.getExecutor();
        builder.simKeyContext2 = ctx.getDataSource();
        return builder;
    }

    public static final class VerifyTaskBuilder {
        private SimKeyContext connectInfo;
        private TaskExecutor keyStore;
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
            // verifier.onResult runs before build returns, so setVerifier is required or this
            // throws NullPointerException.
            VerifyTask binder = new VerifyTask(this);
            binder.verifier.onResult(binder);
            return binder;
        }

    }
}
