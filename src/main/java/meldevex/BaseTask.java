package meldevex;

public class BaseTask extends AbstractTask {

    public ServiceContext context;

    /**
     * context must be set first. This delegates to the context's getSkfOperations.
     */
    public SkfOperations getSkfOperations() {
        return context.getSkfOperations();
    }

    public CardHandle cardHandle;

    public CardOperations cardOperations;
}
