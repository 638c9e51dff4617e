package meldevex;

public final class TokenTask extends BaseTask {

  public EnvelopeDecryptor listener;

  private TokenTask() {
  }

  private TokenTask(TokenTaskBuilder tokenTaskBuilder) {
    this.executor = tokenTaskBuilder.keyStore;
    this.simKeyContext = tokenTaskBuilder.hashProvider;
    this.context = tokenTaskBuilder.sessionFactory;
    this.tracker = tokenTaskBuilder.deviceProxy;
    this.stateHolder = tokenTaskBuilder.algorithmFlag;
    this.listener = tokenTaskBuilder.listener;
  }

  /**
   * Prefills all collaborators from the context; only the listener can be set afterwards.
   */
  public static TokenTaskBuilder builderFrom(ServiceContext simKeyContext) {
    TokenTaskBuilder tokenTaskBuilder = new TokenTaskBuilder();
    tokenTaskBuilder.keyStore = simKeyContext.getSimKey();
    tokenTaskBuilder.hashProvider = simKeyContext.getKeyStore();
    tokenTaskBuilder.sessionFactory = simKeyContext.self();
    tokenTaskBuilder.deviceProxy = simKeyContext.getCardHandle();
    tokenTaskBuilder.extraOptions = simKeyContext.getConnection();
    tokenTaskBuilder.algorithmFlag = simKeyContext.getDeviceInfo();
    return tokenTaskBuilder;
  }

  public static final class TokenTaskBuilder {

    private TaskExecutor keyStore;
    private SimKeyContext2 hashProvider;
    private ServiceContext sessionFactory;
    private CardHandle deviceProxy;
    private TaskOptions extraOptions;
    private CardOperations algorithmFlag;
    private EnvelopeDecryptor listener;

    private TokenTaskBuilder() {
    }

    public TokenTaskBuilder setListener(EnvelopeDecryptor passport) {
      this.listener = passport;
      return this;
    }

    /**
     * Attaches the task to its listener, so a missing setListener call ends in
     * NullPointerException here.
     */
    public TokenTask build() {
      TokenTask tokenTask = new TokenTask(this);
      tokenTask.listener.onResult(tokenTask);
      return tokenTask;
    }
  }
}
