/*
 * Builds an ActivateContext, a BaseTask, in three steps: newBuilder copies the executor, SimKey
 * context, service context, card handle and card operations from a ServiceContext, withCallback
 * adds a result callback, and build hands the finished object to that callback before returning
 * it. withCallback must be called before build, because build invokes the callback
 * unconditionally.
 */
package meldevex;

// 激活服务的上下文
public class ActivateContext extends BaseTask {
    public UKInfoQuery resultCallback;

    private ActivateContext(Builder builder) {
        this.executor = builder.executor;
        this.simKeyContext = builder.simKeyContext;
        this.context = builder.serviceContext;
        this.cardHandle = builder.cardHandle;
        TaskOptions taskOptions = builder.taskOptions;
        this.cardOperations = builder.cardOperations;
        this.resultCallback = builder.resultCallback;
    }

    /**
     * Fills every builder field except resultCallback from the given context. The service context
     * stored is context.self(), not the argument itself.
     */
    public static Builder newBuilder(ServiceContext context) {
        Builder builder = new Builder();
        builder.executor = context.getExecutor();
        builder.simKeyContext = context.getSimKeyContext();
        builder.serviceContext = context.self();
        builder.cardHandle = context.getCardHandle();
        builder.taskOptions = context.getTaskOptions();
        builder.cardOperations = context.getCardOperations();
        return builder;
    }

    public static final class Builder {
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext serviceContext;
        private CardHandle cardHandle;
        private UKInfoQuery resultCallback;
        private TaskOptions taskOptions;
        private CardOperations cardOperations;

        private Builder() {
        }

        public Builder withCallback(UKInfoQuery resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        public ActivateContext build() {
            ActivateContext result = new ActivateContext(this);

            // 获取卡信息
            result.resultCallback.onResult(result);

            return result;
        }
    }
}
