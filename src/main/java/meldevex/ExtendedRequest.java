package meldevex;

/**
 * Same shape as SecureRequest, except that build runs the callback's check.
 */
public class ExtendedRequest extends BaseTask {
    public ExtendedCheckCallback callback;

    private ExtendedRequest(ExtendedRequest.Builder builder) {
        this.executor = builder.credential;
        this.simKeyContext = builder.keyStore;
        this.context = builder.session;
        this.tracker = builder.config;
        TaskOptions options = builder.callbackHelper;
        this.stateHolder = builder.executor;
        this.callback = builder.taskCallback;
    }

    /**
     * Copies the session's handles, leaving only the callback to set.
     */
    public static ExtendedRequest.Builder fromSession(ServiceContext serviceContext) {
        ExtendedRequest.Builder builder = new ExtendedRequest.Builder();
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
        private ExtendedCheckCallback taskCallback;

        private Builder() {
        }

        public ExtendedRequest.Builder setCallback(ExtendedCheckCallback callback) {
            this.taskCallback = callback;
            return this;
        }

        public ExtendedRequest build() {
            ExtendedRequest request = new ExtendedRequest(this);
            // check runs before build returns. Without setCallback this throws
            // NullPointerException.
            request.callback.onResult(request);
            return request;
        }
    }
}
