/*
 * Task whose collaborators come from a ServiceContext and which is announced to a TaskListener
 * when built. builderFrom copies the collaborators from the context and setListener supplies the
 * listener. build passes the task to listener.onResult before returning it.
 */
package meldevex;

public class ServiceTask extends BaseTask {

    private ServiceTask(ServiceTaskBuilder builder) {
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        context = builder.serviceContext;
        cardHandle = builder.cardHandle;
        TaskOptions taskOptions = builder.taskOptions;
        cardOperations = builder.cardOperations;
        // Goes through setListener, so the listener can also be replaced on a built task.
        setListener(builder.listener);
    }

    public static ServiceTaskBuilder builderFrom(ServiceContext ctx) {

        ServiceTaskBuilder builder = new ServiceTaskBuilder();
        builder.executor = ctx.getExecutor();
        builder.simKeyContext = ctx.getSimKeyContext();
        builder.serviceContext = ctx.self();
        builder.cardHandle = ctx.getCardHandle();
        builder.taskOptions = ctx.getTaskOptions();
        builder.cardOperations = ctx.getCardOperations();
        return builder;
    }

    public static final class ServiceTaskBuilder {
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext serviceContext;
        private CardHandle cardHandle;
        private TaskOptions taskOptions;
        private CardOperations cardOperations;
        private TaskListener listener;

        private ServiceTaskBuilder() {
        }

        public ServiceTaskBuilder setListener(TaskListener listener) {
            this.listener = listener;
            return this;
        }

        public ServiceTask build() {
            ServiceTask session = new ServiceTask(this);
            // A builder without setListener leaves listener null, and this call then throws
            // NullPointerException. The listener sees the task before the caller of build does.
            session.listener.onResult(session);
            return session;
        }

    }

    public TaskListener listener;

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }
}
