/*
 * Bundles what one device operation needs, copied from a ServiceContext, together with a
 * ConnectSimKeyService callback: the executor, card handle, contexts and card operations. The call
 * order is builderFrom, then withCallback, then build. build hands the new request to the
 * callback's onResult before returning it.
 */
package meldevex;

/**
 * <p>CISS 请求：聚合一次设备操作所需的上下文与依赖。</p>
 * <ul>
 *   <li>{@link #builderFrom(ServiceContext)} 用于从 ServiceContext 拷贝依赖；</li>
 *   <li>{@link CissRequest.Builder} 负责设置 callback；</li>
 *   <li>build 时会调用 {@code callback.connect(this)}。</li>
 * </ul>
 */
public class CissRequest extends BaseTask {

    /**
     * Set only from the builder, and build relies on it being non-null.
     */
    public ConnectSimKeyService callback;

    public CissRequest() {
    }

    /**
     * <p>Builder：链式组装设备上下文与回调。</p>
     */
    public static final class Builder {
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ServiceContext serviceContext;
        private CardHandle cardHandle;
        private TaskOptions taskOptions;
        private CardOperations cardOperations;
        private ConnectSimKeyService callback;


        private Builder() {
        }

        /**
         * 设置连接回调；build 时会触发 connect。
         */
        public Builder withCallback(ConnectSimKeyService callback) {
            this.callback = callback;
            return this;
        }

        public CissRequest build() {
            // withCallback must run before build: with no callback set, the onResult call throws
            // NullPointerException.
            CissRequest request = new CissRequest(this);
            //双向绑定
            request.callback.onResult(request);
            return request;
        }
    }

    /**
     * <p>从现有 ServiceContext 派生 Builder。</p>
     * <p>该方法只做字段拷贝，不触发连接。</p>
     */
    public static Builder builderFrom(ServiceContext context) {
        Builder builder = new Builder();
        builder.executor = context.getExecutor();
        builder.simKeyContext = context.getSimKeyContext();
        // The context's self() is what ends up in the request's context field.
        builder.serviceContext = context.self();
        builder.cardHandle = context.getCardHandle();
        builder.taskOptions = context.getTaskOptions();
        builder.cardOperations = context.getCardOperations();
        return builder;
    }

    /**
     * Private, so requests come only from a Builder obtained through builderFrom.
     */
    private CissRequest(Builder builder) {
        this.executor = builder.executor;
        this.simKeyContext = builder.simKeyContext;
        this.context = builder.serviceContext;
        this.cardHandle = builder.cardHandle;
        this.cardOperations = builder.cardOperations;
        this.callback = builder.callback;
    }

}
