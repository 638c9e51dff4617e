package meldevex;

/**
 * Task that holds the session's handles and hands itself to its callback on build.
 */
public class SecureRequest extends BaseTask {
    public EmptyParamHandler callback;

    private SecureRequest(SecureRequest.Builder builder) {
        this.executor = builder.credential;
        this.simKeyContext = builder.keyStore;
        this.context = builder.session;
        this.tracker = builder.config;
        TaskOptions options = builder.callbackHelper;
        this.stateHolder = builder.executor;
        this.callback = builder.taskCallback;
    }

    public SecureRequest() {
    }

    /**
     * Copies every handle from the session. The callback still has to be set before build.
     */
    public static SecureRequest.Builder fromSession(ServiceContext serviceContext) {
        SecureRequest.Builder builder = new SecureRequest.Builder();
        builder.credential = serviceContext.getSimKey();
        builder.keyStore = serviceContext.getKeyStore();
        builder.session = serviceContext.self();
        builder.config = serviceContext.getCardHandle();
        builder.callbackHelper = serviceContext.getConnection();
        builder.executor = serviceContext.getDeviceInfo();
        return builder;
    }

    public static final class Builder {
        private TaskExecutor credential;
        private SimKeyContext2 keyStore;
        private ServiceContext session;
        private CardHandle config;
        private TaskOptions callbackHelper;
        private CardOperations executor;
        private EmptyParamHandler taskCallback;

        private Builder() {
        }

        public SecureRequest.Builder setCredential(TaskExecutor credential) {
            this.credential = credential;
            return this;
        }

        public SecureRequest.Builder setCallback(EmptyParamHandler callback) {
            this.taskCallback = callback;
            return this;
        }

        public SecureRequest build() {
            SecureRequest request = new SecureRequest(this);
            // The callback runs before build returns. Without setCallback this throws
            // NullPointerException.
            request.callback.onResult(request);
            return request;
        }
    }
}
