/*
 * Builds a task that carries context pieces copied out of a SimKeyContext by fromInfo: the
 * context, the executor, the data source and the key provider. It also holds a CertDataHandler
 * that receives the finished task. build passes the new task to that handler before returning it.
 */
package meldevex;

public final class CertLoadTask extends BaseContext {

    /**
     * 回调接口
     */
    public CertDataHandler callback;

    /**
     * 构造函数
     */
    private CertLoadTask() {
    }

    /**
     * 构造函数
     *
     * @param builder 内部建造者
     */
    private CertLoadTask(Builder builder) {
        // Copies builder values into fields inherited from BaseContext, so the task reads the same
        // executor and data source as the SimKeyContext it came from.
        context = builder.context;
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        cardSdk = builder.cardSdk;
        SimKeyCardOperations reader = builder.keyProvider;
        callback = builder.callback;
    }

    /**
     * 启动建造者
     *
     * @param info 上下文信息
     * @return 建造者对象
     */
    public static Builder fromInfo(SimKeyContext info) {
        Builder builder = new Builder();
        builder.context = info.getSelf();
        builder.executor = info.getExecutor();
        builder.simKeyContext = info.getDataSource();
        builder.keyProvider = info.getKeyProvider();
        return builder;
    }

    /**
     * 建造者
     */
    public static final class Builder {
        private SimKeyService cardSdk;
        private SimKeyContext context;
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private SimKeyCardOperations keyProvider;
        private CertDataHandler callback;

        private Builder() {
        }

        /**
         * 设置接口通知对象
         *
         * @param callback 接口通知对象
         * @return 建造者对象
         */
        public Builder setCallback(CertDataHandler callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 创建逻辑对象
         *
         * @return 逻辑对象
         */
        public CertLoadTask build() {
            CertLoadTask task = new CertLoadTask(this);
            // The handler receives the task synchronously inside build. setCallback must therefore
            // be called first; with no callback set, this line throws NullPointerException.
            task.callback.onResult(task);
            return task;
        }
    }
}
