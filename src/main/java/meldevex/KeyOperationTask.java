/*
 * Creates a BaseTask whose executor, SimKey context, service context, card handle and card
 * operations come from a ServiceContext, with a VerifyUseCase as listener. Callers start with
 * builderFrom, may replace the executor, must set the listener, and then call build. build hands
 * the new task to the listener's onResult before returning it.
 */
package meldevex;

public class KeyOperationTask extends BaseTask {

  public VerifyUseCase listener;

  /**
   * Private, so tasks come only from the builder, whose fields are copied here.
   */
  private KeyOperationTask(KeyOperationTaskBuilder keyOperationTaskBuilder) {
    this.executor = keyOperationTaskBuilder.executor;
    this.simKeyContext = keyOperationTaskBuilder.simKeyContext;
    this.context = keyOperationTaskBuilder.serviceContext;
    this.cardHandle = keyOperationTaskBuilder.cardHandle;
    this.cardOperations = keyOperationTaskBuilder.cardOperations;
    this.listener = keyOperationTaskBuilder.listener;
  }

  /**
   * Prefills every collaborator from the context. Afterwards only the executor and the listener
   * can be changed.
   */
  public static KeyOperationTaskBuilder builderFrom(ServiceContext ctx) {
    KeyOperationTaskBuilder keyOperationTaskBuilder = new KeyOperationTaskBuilder();
    keyOperationTaskBuilder.executor = ctx.getExecutor();
    keyOperationTaskBuilder.simKeyContext = ctx.getSimKeyContext();
    keyOperationTaskBuilder.serviceContext = ctx.self();
    keyOperationTaskBuilder.cardHandle = ctx.getCardHandle();
    keyOperationTaskBuilder.extraOptions = ctx.getTaskOptions();
    keyOperationTaskBuilder.cardOperations = ctx.getCardOperations();
    return keyOperationTaskBuilder;
  }

  public static final class KeyOperationTaskBuilder {

    private TaskExecutor executor;
    private SimKeyContext2 simKeyContext;
    private ServiceContext serviceContext;
    private CardHandle cardHandle;
    private TaskOptions extraOptions;
    private CardOperations cardOperations;
    private VerifyUseCase listener;

    private KeyOperationTaskBuilder() {
    }

    public KeyOperationTaskBuilder setExecutor(TaskExecutor executor) {
      this.executor = executor;
      return this;
    }

    public KeyOperationTaskBuilder setListener(VerifyUseCase listener) {
      this.listener = listener;
      return this;
    }

    public KeyOperationTask build() {
      KeyOperationTask keyOperationTask = new KeyOperationTask(this);
      // No default listener: build throws NullPointerException unless setListener ran, and
      // onResult sees the task before the caller does.
      keyOperationTask.listener.onResult(keyOperationTask);
      return keyOperationTask;
    }
  }
}
