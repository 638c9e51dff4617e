package meldevex;

public class BaseTask extends AbstractTask {

    public ServiceContext context;

    /**
     * context must be set first. This delegates to its request logger.
     */
    public SkfOperations getProcessChain() {
        return context.getRequestLogger();
    }

    public CardHandle cardHandle;

    public CardOperations cardOperations;
}
