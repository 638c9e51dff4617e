/*
 * Carries a SimKey card request whose collaborators come from a ServiceContext and whose outcome
 * goes to an OtpKeyProvider listener. fromRequest fills a Builder, and build passes it to the
 * private constructor, which assigns the inherited BaseTask fields. The executor cannot be
 * overridden on this builder, and the listener's onResult receives the task only after every field
 * is assigned.
 */
package meldevex;

/**
 * SimKey 任务请求。
 * <p>
 * 实例化该类：调用{@link #fromRequest(ServiceContext)} 返回一个Builder实例，
 * 随后调用{@link Builder#setListener(OtpKeyProvider)}来注册一个监听器，
 * 再然后调用build()方法返回一个当前类的实例，并立即回调该监听器。
 */
public class SimKeyOperation extends BaseTask {

    /**
     * Receives the task from build; public, so it can be reassigned later.
     */
    public OtpKeyProvider listener;

    /** Constructors **/
    public SimKeyOperation() {
    }

    private SimKeyOperation(Builder builder) {
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        context = builder.serviceContext;
        cardHandle = builder.cardHandle;
        TaskOptions conn = builder.taskOptions;
        cardOperations = builder.cardOperations;
        setListener(builder.listener);
    }

    /**
     * Pre-fills every collaborator from the request: executor, key store, context, card handle,
     * task options and card operations. Only the listener is left to set.
     */
    public static Builder fromRequest(ServiceContext request) {
        Builder builder = new Builder();
        builder.executor = request.getExecutor();
        builder.simKeyContext = request.getSimKeyContext();
        builder.serviceContext = request.self();
        builder.cardHandle = request.getCardHandle();
        builder.taskOptions = request.getTaskOptions();
        builder.cardOperations = request.getCardOperations();
        return builder;
    }

    public static final class Builder {
        private TaskExecutor executor;

        private SimKeyContext2 simKeyContext;

        private ServiceContext serviceContext;

        private CardHandle cardHandle;

        private TaskOptions taskOptions;

        private CardOperations cardOperations;

        private OtpKeyProvider listener;

        private Builder() {
        }

        public Builder setListener(OtpKeyProvider listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A listener must be set before build because it is dereferenced here; onResult runs on
         * the calling thread before the task is returned.
         */
        public SimKeyOperation build() {
            SimKeyOperation req = new SimKeyOperation(this);
            req.listener.onResult(req);
            return req;
        }
    }

    /** Getters & Setters **/
    public void setListener(OtpKeyProvider listener) {
        // Replaces the listener without calling it.
        this.listener = listener;
    }

}
