package meldevex;

public class KeyOperationTask extends BaseTask {

  public VerifyUseCase listener;

  /**
   * Private; instances come only from the builder.
   */
  private KeyOperationTask(KeyOperationTaskBuilder keyOperationTaskBuilder) {
    this.executor = keyOperationTaskBuilder.keyStore;
    this.simKeyContext = keyOperationTaskBuilder.hashProvider;
    this.context = keyOperationTaskBuilder.sessionFactory;
    this.tracker = keyOperationTaskBuilder.deviceProxy;
    this.stateHolder = keyOperationTaskBuilder.algorithmFlag;
    this.listener = keyOperationTaskBuilder.listener;
  }

  /**
   * Prefills every collaborator from the context. Afterwards only the key store and the listener
   * can be changed.
   */
  public static KeyOperationTaskBuilder builderFrom(ServiceContext simKeyContext) {
    KeyOperationTaskBuilder keyOperationTaskBuilder = new KeyOperationTaskBuilder();
    keyOperationTaskBuilder.keyStore = simKeyContext.getSimKey();
    keyOperationTaskBuilder.hashProvider = simKeyContext.getKeyStore();
    keyOperationTaskBuilder.sessionFactory = simKeyContext.self();
    keyOperationTaskBuilder.deviceProxy = simKeyContext.getCardHandle();
    keyOperationTaskBuilder.extraOptions = simKeyContext.getConnection();
    keyOperationTaskBuilder.algorithmFlag = simKeyContext.getDeviceInfo();
    return keyOperationTaskBuilder;
  }

  public static final class KeyOperationTaskBuilder {

    private TaskExecutor keyStore;
    private SimKeyContext2 hashProvider;
    private ServiceContext sessionFactory;
    private CardHandle deviceProxy;
    private TaskOptions extraOptions;
    private CardOperations algorithmFlag;
    private VerifyUseCase listener;

    private KeyOperationTaskBuilder() {
    }

    public KeyOperationTaskBuilder setKeyStore(TaskExecutor keyStore) {
      this.keyStore = keyStore;
      return this;
    }

    public KeyOperationTaskBuilder setListener(VerifyUseCase description) {
      this.listener = description;
      return this;
    }

    /**
     * A listener must be set before build, because it is attached to the new task here. Without
     * one, build throws NullPointerException.
     */
    public KeyOperationTask build() {
      KeyOperationTask keyOperationTask = new KeyOperationTask(this);
      keyOperationTask.listener.onResult(keyOperationTask);
      return keyOperationTask;
    }
  }
}
