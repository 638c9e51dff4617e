/*
 * Builds a ChannelCommand from a SimKeyContext's self reference, executor, data source and
 * session, plus a caller-supplied OtpKeyParamSource handler that receives the command once it is
 * built.
 */
package meldevex;

public final class ChannelCommand extends BaseContext {

    public OtpKeyParamSource handler;

    private ChannelCommand() {
    }

    /**
     * Assigns builder references into the BaseContext fields, so the command shares the source's
     * executor and session objects.
     */
    private ChannelCommand(Builder builder) {
        context = builder.context;
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        cardSdk = builder.cardSdk;
        SimKeyCardOperations mCardSdk=builder.keyProvider;
        handler = builder.commandHandler;
    }

    public static ChannelCommand.Builder builderFrom(SimKeyContext source) {
        ChannelCommand.Builder builder = new ChannelCommand.Builder();
        builder.context = source.getSelf();
        builder.executor = source.getExecutor();
        builder.simKeyContext = source.getDataSource();
        builder.cardSdk = source.getSession();
        builder.keyProvider =source.getKeyProvider();
        return builder;
    }


    public static final class Builder {
        private SimKeyService cardSdk;
        private SimKeyContext context;
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private SimKeyCardOperations keyProvider;
        private OtpKeyParamSource commandHandler;

        private Builder() {
        }

        public Builder setHandler(OtpKeyParamSource val) {
            commandHandler = val;
            return this;
        }

        /**
         * setHandler must be called first: build invokes the handler's onResult with the new
         * command before returning it, and a null handler throws NullPointerException.
         */
        public ChannelCommand build() {
            ChannelCommand command=new ChannelCommand(this);
            command.handler.onResult(command);
            return command;
        }
    }
}
