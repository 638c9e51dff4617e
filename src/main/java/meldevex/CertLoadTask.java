package meldevex;

/**
 * Instances are created only through fromInfo and Builder, because both constructors are private.
 */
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
        context = builder.info;
        executor = builder.keyStore;
        simKeyContext = builder.cipher;
        cardSdk = builder.context;
        SimKeyCardOperations reader = builder.reader;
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
        builder.info = info.getSelf();
        builder.keyStore = info.getExecutor();
        builder.cipher = info.getDataSource();
        builder.reader = info.getKeyProvider();
        return builder;
    }

    /**
     * 建造者
     */
    public static final class Builder {
        private SimKeyService context;
        private SimKeyContext info;
        private TaskExecutor keyStore;
        private SimKeyContext2 cipher;
        private SimKeyCardOperations reader;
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
            // The callback receives the task before build returns it to the caller. setCallback
            // must be called first, otherwise this line throws NullPointerException.
            task.callback.onResult(task);
            return task;
        }
    }
}
