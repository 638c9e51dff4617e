/*
 * Assembles a VerifyPinTask from a VerifyPinUseCase, connection callback, value formatter, config
 * accessor and executor, and passes the built task to the verifier's onResult.
 */
package meldevex;

public class VerifyPinTask extends BaseContext {

    public VerifyPinUseCase verifier;
    public ConnectionCallback protocol;
    public ValueFormatter parser;
    public ConfigAccessor callback;
    private VerifyPinTask() {
    }

    /**
     * Fields are assigned by reference, so the task shares the builder's collaborator objects
     * rather than copies of them.
     */
    private VerifyPinTask(Builder builder) {
        context = builder.context;
        executor = builder.executor;
        simKeyContext = builder.simKeyContext;
        cardSdk = builder.cardSdk;
        verifier = builder.verifier;
        protocol = builder.protocol;
        parser = builder.parser;
        callback = builder.callback;
    }

    /**
     * Only callback, verifier, executor, parser and protocol have setters, so context,
     * simKeyContext and cardSdk stay null on tasks built here.
     */
    public static Builder builder() {
        return new Builder();
    }



    public static final class Builder {
        private SimKeyService cardSdk;
        private VerifyPinUseCase verifier;
        private ConnectionCallback protocol;
        private ValueFormatter parser;
        private SimKeyContext context;
        private TaskExecutor executor;
        private SimKeyContext2 simKeyContext;
        private ConfigAccessor callback;

        private Builder() {
        }

        public VerifyPinTask.Builder setCallback(ConfigAccessor val) {
            callback = val;
            return this;
        }

        public VerifyPinTask.Builder setVerifier(VerifyPinUseCase val) {
            verifier = val;
            return this;
        }

        public VerifyPinTask.Builder setExecutor(TaskExecutor val) {
            executor = val;
            return this;
        }

        public VerifyPinTask.Builder setParser(ValueFormatter val) {
            parser = val;
            return this;
        }

        public VerifyPinTask.Builder setProtocol(ConnectionCallback val) {
            protocol = val;
            return this;
        }

        /**
         * setVerifier is required before build, because onResult is invoked on the verifier with
         * the new task; a missing verifier throws NullPointerException.
         */
        public VerifyPinTask build() {
            VerifyPinTask task=new VerifyPinTask(this);
            task.verifier.onResult(task);
            return task;

        }
    }
}
