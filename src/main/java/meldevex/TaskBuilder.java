package meldevex;

/**
 * What the registries' builders share: the collaborators copied from a ServiceContext, handed to the
 * task being built. A builder may replace the channel (executor) before build.
 */
abstract class TaskBuilder {
    TaskExecutor executor;
    private final SimKeyContext2 simKeyContext;
    private final ServiceContext serviceContext;
    private final CardHandle cardHandle;
    private final CardOperations cardOperations;

    TaskBuilder(ServiceContext ctx) {
        executor = ctx.getExecutor();
        simKeyContext = ctx.getSimKeyContext();
        serviceContext = ctx.self();
        cardHandle = ctx.getCardHandle();
        cardOperations = ctx.getCardOperations();
    }

    void copyTo(BaseTask task) {
        task.executor = executor;
        task.simKeyContext = simKeyContext;
        task.context = serviceContext;
        task.cardHandle = cardHandle;
        task.cardOperations = cardOperations;
    }
}
