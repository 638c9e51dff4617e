/*
 * Assembles a ChannelTask from a PIN callback, connection callback, value formatter, config
 * accessor and executor. build then hands the task to the channel callback's onResult.
 */
package meldevex;

public class ChannelTask extends BaseContext {

    public PinManualCallback channel;
    public ConnectionCallback protocol;
    public ValueFormatter parser;
    public ConfigAccessor callback;
    private ChannelTask() {
    }

    /**
     * Each field is a reference copy from the builder, so the task shares the same collaborator
     * objects.
     */
    private ChannelTask(Builder builder) {
        context = builder.context;
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        cardSdk = builder.cardSdk;
        channel = builder.channel;
        protocol = builder.protocol;
        parser = builder.parser;
        callback = builder.callback;
    }

    /**
     * Unlike the other builders, this one has no builderFrom. context, simKeyContext and cardSdk
     * have no setters, so tasks built here keep null in those fields.
     */
    public static Builder builder() {
        return new Builder();
    }


    public static final class Builder {
        private SimKeyService cardSdk;
        private PinManualCallback channel;
        private ConnectionCallback protocol;
        private ValueFormatter parser;
        private SimKeyContext context;
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ConfigAccessor callback;

        private Builder() {
        }

        public Builder setCallback(ConfigAccessor val) {
            callback = val;
            return this;
        }

        public Builder setChannel(PinManualCallback val) {
            channel = val;
            return this;
        }

        public Builder setExecutor(TaskExecutor val) {
            executor = val;
            return this;
        }

        public Builder setParser(ValueFormatter val) {
            parser = val;
            return this;
        }

        public Builder setProtocol(ConnectionCallback val) {
            protocol = val;
            return this;
        }

        /**
         * setChannel is required: build calls channel.onResult with the new task, so a missing
         * channel throws NullPointerException before the task is returned.
         */
        public ChannelTask build() {
            ChannelTask task = new ChannelTask(this);
            task.channel.onResult(task);
            return task;
        }
    }
}
