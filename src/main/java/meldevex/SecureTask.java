/*
 * Context object seeded from a SimKeyContext and handed to a Coordinator as soon as it is built.
 * builderFrom copies self, the executor, the data source and the key provider, and setExecutor and
 * setCoordinator adjust the builder. build passes the new task to coordinator.onResult and then
 * returns it.
 */
package meldevex;

public final class SecureTask extends BaseContext {

    private SecureTask(SecureTaskBuilder builder) {
        context = builder.context;
        executor = builder.executor;
        simKeyContext = builder.simKeyContext2;
        cardSdk = builder.cardSdk;
        SimKeyCardOperations keyProvider = builder.keyProvider;
        coordinator = builder.coordinator;
    }

    /**
     * Seeds the builder from ctx. Calling setExecutor afterwards replaces the executor taken here.
     */
    public static SecureTaskBuilder builderFrom(SimKeyContext ctx) {

        SecureTaskBuilder builder = new SecureTaskBuilder();
        builder.context = ctx.getSelf();
        builder.executor = ctx.getExecutor();
        builder.simKeyContext2 = ctx.getDataSource();
        builder.keyProvider = ctx.getKeyProvider();
        return builder;
    }

    public static final class SecureTaskBuilder {
        private SimKeyContext context;
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext2;
        private SimKeyService cardSdk;
        private SimKeyCardOperations keyProvider;
        private Coordinator coordinator;

        private SecureTaskBuilder() {
        }

        public SecureTaskBuilder setExecutor(TaskExecutor executor) {
            this.executor = executor;
            return this;
        }

        public SecureTaskBuilder setCoordinator(Coordinator coordinator) {
            this.coordinator = coordinator;
            return this;
        }

        public SecureTask build() {
            SecureTask coordinator = new SecureTask(this);
            // The local named coordinator is the new task, and its coordinator field is the
            // callback. That callback must be set through setCoordinator, or this throws
            // NullPointerException.
            coordinator.coordinator.onResult(coordinator);
            return coordinator;
        }

    }

    /**
     * Public callback copied from the builder; build invokes it once.
     */
    public Coordinator coordinator;

}
