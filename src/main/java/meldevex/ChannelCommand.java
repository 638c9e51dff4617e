package meldevex;

public final class ChannelCommand extends BaseContext {

    public OtpKeyParamSource handler;

    private ChannelCommand() {
    }

    private ChannelCommand(Builder builder) {
        context = builder.source;
        executor = builder.executor;
        simKeyContext = builder.cache;
        cardSdk = builder.session;
        SimKeyCardOperations mCardSdk=builder.extra;
        handler = builder.commandHandler;
    }

    public static ChannelCommand.Builder builderFrom(SimKeyContext source) {
        ChannelCommand.Builder builder = new ChannelCommand.Builder();
        builder.source = source.getSelf();
        builder.executor = source.getExecutor();
        builder.cache = source.getDataSource();
        builder.session = source.getSession();
        builder.extra =source.getKeyProvider();
        return builder;
    }


    public static final class Builder {
        private SimKeyService session;
        private SimKeyContext source;
        private TaskExecutor executor;
        private SimKeyContext2 cache;
        private SimKeyCardOperations extra;
        private OtpKeyParamSource commandHandler;

        private Builder() {
        }

        public Builder setHandler(OtpKeyParamSource val) {
            commandHandler = val;
            return this;
        }

        public ChannelCommand build() {
            ChannelCommand command=new ChannelCommand(this);
            command.handler.onResult(command);
            return command;
        }
    }
}
