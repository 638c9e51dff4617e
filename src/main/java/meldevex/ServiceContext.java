package meldevex;

/**
 * What every task of the SDK shares: the executor, key store, server API, the SIM key, the container
 * cache and the caller's PIN listener. Made once by SdkHolder.
 */
public class ServiceContext extends ServiceContextBase {
    private CissSdkService callbackHandler;
    private CardHandle listener;
    public CardHandle cardHandle;
    private CardOperations requestLogger;
    private PinConfig pinListener;

    private ServiceContext(Builder builder) {
        executor = builder.simKey;
        simKeyContext = builder.keyStore;
        callbackHandler = builder.callbackHandler;
        listener = builder.listener;
        cardHandle = builder.cardHandle;
        requestLogger = builder.requestLogger;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ServiceContext self() {
        return this;
    }

    public TaskExecutor getExecutor() {
        return executor;
    }

    public SimKeyContext2 getSimKeyContext() {
        return simKeyContext;
    }

    public CardHandle getCardHandle() {
        return cardHandle;
    }

    public TaskOptions getConnection() {
        return callbackHandler;
    }

    public SkfOperations getRequestLogger() {
        return callbackHandler;
    }

    public CissSdkService getCardService() {
        return callbackHandler;
    }

    /** Replaces the server API every later task of this context talks to. */
    public void setCardService(CissSdkService cardService) {
        callbackHandler = cardService;
    }

    public CardOperations getDeviceInfo() {
        return requestLogger;
    }

    public PinConfig getListener() {
        return pinListener;
    }

    public void setListener(PinConfig pinListener) {
        this.pinListener = pinListener;
    }

    public static final class Builder {
        private TaskExecutor simKey;
        private SimKeyContext2 keyStore;
        private CissSdkService callbackHandler;
        private CardHandle listener;
        private CardHandle cardHandle;
        private CardOperations requestLogger;

        private Builder() {
        }

        public Builder setSimKey(TaskExecutor simKey) {
            this.simKey = simKey;
            return this;
        }

        public Builder setKeyStore(SimKeyContext2 keyStore) {
            this.keyStore = keyStore;
            return this;
        }

        public Builder setCallbackHandler(CissSdkService callbackHandler) {
            this.callbackHandler = callbackHandler;
            return this;
        }

        public Builder setListener(CardHandle listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCardHandle(CardHandle cardHandle) {
            this.cardHandle = cardHandle;
            return this;
        }

        public Builder setRequestLogger(CardOperations requestLogger) {
            this.requestLogger = requestLogger;
            return this;
        }

        public ServiceContext build() {
            return new ServiceContext(this);
        }
    }
}
