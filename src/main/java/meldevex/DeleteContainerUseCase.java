package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class DeleteContainerUseCase extends BaseUseCase implements DeleteContainerApi {

    @Override
    protected String getOperationName() {
        return "DeleteContainerSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "DeleteContainerSKFJava";
    }

    @Override
    public Void deleteContainer(DeleteContainerParam param) throws CISSException {
        return (Void) executeSync(param);
    }

    /**
     * Deletes the container on the device first, then has the server drop its record of it. If the
     * device call throws, the server is not told. Returns null because the result type is Void.
     */
    @Override
    protected Object doExecute(Object input) throws CISSException {
        LogUtil.debug("DeleteContainerSKFJava", "buildUseCase");
        DeleteContainerParam param = (DeleteContainerParam) input;
        BaseContext service = component;
        service.getSimkeyLite().deleteContainer(param.uAppId, param.containerId, param.getPin);
        service.context.getKeyProvider().deleteContainer(param.uAppId, param.containerId, param.tickedid);

        return null;
    }
}
