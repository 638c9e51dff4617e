package meldevex;

public class BaseTask extends AbstractTask {

    public ServiceContext context;

    /**
     * context must be set first. This delegates to its getSkfOperations.
     */
    public SkfOperations getProcessChain() {
        return context.getSkfOperations();
    }

    public CardHandle cardHandle;

    public CardOperations cardOperations;
}
