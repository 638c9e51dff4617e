/*
 * Creates a BaseTask with an EnvelopeDecryptor listener from a ServiceContext. builderFrom copies
 * the executor, SimKey context, service context, card handle and card operations, leaving only the
 * listener to set. build creates the task and passes it to the listener's onResult before
 * returning it.
 */
package meldevex;

public final class TokenTask extends BaseTask {

  public EnvelopeDecryptor listener;

  private TokenTask() {
  }

  private TokenTask(TokenTaskBuilder tokenTaskBuilder) {
    this.executor = tokenTaskBuilder.executor;
    this.simKeyContext = tokenTaskBuilder.simKeyContext;
    this.context = tokenTaskBuilder.serviceContext;
    this.cardHandle = tokenTaskBuilder.cardHandle;
    this.cardOperations = tokenTaskBuilder.cardOperations;
    this.listener = tokenTaskBuilder.listener;
  }

  public static TokenTaskBuilder builderFrom(ServiceContext ctx) {
    TokenTaskBuilder tokenTaskBuilder = new TokenTaskBuilder();
    tokenTaskBuilder.executor = ctx.getExecutor();
    tokenTaskBuilder.simKeyContext = ctx.getSimKeyContext();
    tokenTaskBuilder.serviceContext = ctx.self();
    tokenTaskBuilder.cardHandle = ctx.getCardHandle();
    tokenTaskBuilder.extraOptions = ctx.getTaskOptions();
    tokenTaskBuilder.cardOperations = ctx.getCardOperations();
    return tokenTaskBuilder;
  }

  public static final class TokenTaskBuilder {

    private TaskExecutor executor;
    private SimKeyContext2 simKeyContext;
    private ServiceContext serviceContext;
    private CardHandle cardHandle;
    private TaskOptions extraOptions;
    private CardOperations cardOperations;
    private EnvelopeDecryptor listener;

    private TokenTaskBuilder() {
    }

    public TokenTaskBuilder setListener(EnvelopeDecryptor listener) {
      this.listener = listener;
      return this;
    }

    public TokenTask build() {
      TokenTask tokenTask = new TokenTask(this);
      // No default listener: without setListener this throws NullPointerException, and onResult
      // sees the task before the caller does.
      tokenTask.listener.onResult(tokenTask);
      return tokenTask;
    }
  }
}
