/*
 * Holds the collaborators shared by tasks, filled once from a builder; the executor and SIM key
 * context sit in fields inherited from ServiceContextBase. The card service is returned under
 * three types, as TaskOptions, SkfOperations and CissSdkService, so replacing it with
 * setCardService changes what all three getters return. The PIN listener is not set by the builder
 * and stays null until setListener is called.
 */
package meldevex;

/**
 * What every task of the SDK shares: the executor, key store, server API, the SIM key, the container
 * cache and the caller's PIN listener. Made once by SdkHolder.
 */
public class ServiceContext extends ServiceContextBase {
    private CissSdkService cardService;
    private CardHandle listener;
    /**
     * Public and mutable, unlike the other fields, so callers can read or replace it directly
     * besides using getCardHandle.
     */
    public CardHandle cardHandle;
    private CardOperations cardOperations;
    private PinConfig pinListener;

    private ServiceContext(Builder builder) {
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        cardService = builder.cardService;
        listener = builder.listener;
        cardHandle = builder.cardHandle;
        cardOperations = builder.cardOperations;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns this same instance, not a copy.
     */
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

    public TaskOptions getTaskOptions() {
        return cardService;
    }

    public SkfOperations getSkfOperations() {
        return cardService;
    }

    public CissSdkService getCardService() {
        return cardService;
    }

    /** Replaces the server API every later task of this context talks to. */
    public void setCardService(CissSdkService cardService) {
        this.cardService = cardService;
    }

    public CardOperations getCardOperations() {
        return cardOperations;
    }

    public PinConfig getListener() {
        return pinListener;
    }

    /**
     * The builder has no setter for this PinConfig; its own setListener takes a CardHandle
     * instead, so this method is the only way to set it.
     */
    public void setListener(PinConfig pinListener) {
        this.pinListener = pinListener;
    }

    public static final class Builder {
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private CissSdkService cardService;
        private CardHandle listener;
        private CardHandle cardHandle;
        private CardOperations cardOperations;

        private Builder() {
        }

        public Builder setExecutor(TaskExecutor executor) {
            this.executor = executor;
            return this;
        }

        public Builder setSimKeyContext(SimKeyContext2 simKeyContext) {
            this.simKeyContext = simKeyContext;
            return this;
        }

        public Builder setCardService(CissSdkService cardService) {
            this.cardService = cardService;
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

        public Builder setCardOperations(CardOperations cardOperations) {
            this.cardOperations = cardOperations;
            return this;
        }

        /**
         * Each call makes a new context from the builder's current values; unset ones stay null.
         */
        public ServiceContext build() {
            return new ServiceContext(this);
        }
    }
}
