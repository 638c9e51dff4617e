/*
 * Bundles what a SimKey run needs, such as the executor, the SimkeyLite channel, the key provider
 * and the config adapter, set once through its Builder and read back through getters. session,
 * state, listener, adapter and pinHelper are public fields; session and state are volatile, so a
 * write from one thread is seen by reads on others.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.entity.others.CardInfo;
import com.jalnovia.sec.libciss.simkeylite.SimkeyLite;

public final class SimKeyContext implements ContextSource {
    public volatile SimKeyService session;
    public volatile int state = 0;
    /**
     * Private and volatile, read only through getKeyProvider.
     */
    private volatile SimKeyCardOperations keyProvider;
    public ValueFormatter listener;
    public ConfigAccessor adapter;
    public ConnectionCallback pinHelper;
    private SimKeyContext2 dataSource;
    private ChannelTask cardInfoProvider;
    private TaskExecutor executor;
    private SimkeyLite simkeyLite;
    private CissMarker cardReader;

    /**
     * Reachable only through Builder.build; values are copied from the builder once, so later
     * builder calls do not affect a context that is already built.
     */
    private SimKeyContext(Builder builder) {
        session = builder.session;
        CardInfo cardInfo = builder.cardInfo;
        keyProvider = builder.keyProvider;
        executor = builder.executor;
        dataSource = builder.dataSource;
        CardEventHandler eventHandler = builder.eventHandler;
        pinHelper = builder.pinHelper;
        listener = builder.listener;
        adapter = builder.adapter;
        cardInfoProvider = builder.cardInfoProvider;
        cardReader = builder.cardReader;
        simkeyLite = builder.simkeyLite;
    }

    public static Builder builder() {
        return new Builder();
    }

    public SimKeyService getSession() {
        return session;
    }

    public CissMarker getCardReader() {
        return cardReader;
    }

    public SimKeyContext getSelf() {
        return this;
    }

    public ChannelTask getCardInfoProvider() {
        return cardInfoProvider;
    }

    public ConfigAccessor getAdapter() {
        return adapter;
    }

    public SimKeyContext2 getDataSource() {
        return dataSource;
    }

    public SimkeyLite getSimkeyLite() {
        return simkeyLite;
    }

    public TaskExecutor getExecutor() {
        return executor;
    }

    public SimKeyCardOperations getKeyProvider() {
        return keyProvider;
    }

    public ValueFormatter getListener() {
        return listener;
    }

    public ConnectionCallback getPinHelper() {
        return pinHelper;
    }


    /**
     * Each setter stores one value and returns the builder for chaining; any value not set stays
     * null in the built context.
     */
    public static final class Builder {
        private SimKeyService session;
        private CardInfo cardInfo;
        private SimKeyCardOperations keyProvider;
        private TaskExecutor executor;
        private SimKeyContext2 dataSource;
        private CardEventHandler eventHandler;
        private ConnectionCallback pinHelper;
        private ValueFormatter listener;
        private ConfigAccessor adapter;
        private ChannelTask cardInfoProvider;
        private CissMarker cardReader;
        private SimkeyLite simkeyLite;

        private Builder() {
        }

        public Builder setAdapter(ConfigAccessor val) {
            adapter = val;
            return this;
        }

        public Builder setCardReader(CissMarker val) {
            cardReader = val;
            return this;
        }

        public Builder setDataSource(SimKeyContext2 val) {
            dataSource = val;
            return this;
        }

        public Builder setExecutor(TaskExecutor val) {
            executor = val;
            return this;
        }

        public Builder setCardInfoProvider(ChannelTask val) {
            cardInfoProvider = val;
            return this;
        }

        public Builder setNoOp(VerifyPinTask val) {
            return this;
        }

        public Builder setKeyProvider(SimKeyCardOperations val) {
            keyProvider = val;
            return this;
        }

        public Builder setListener(ValueFormatter val) {
            listener = val;
            return this;
        }

        public Builder setPinHelper(ConnectionCallback val) {
            pinHelper = val;
            return this;
        }

        public Builder setSimkeyLite(SimkeyLite val) {
            simkeyLite = val;
            return this;
        }

        public SimKeyContext build() {
            return new SimKeyContext(this);
        }
    }
}
