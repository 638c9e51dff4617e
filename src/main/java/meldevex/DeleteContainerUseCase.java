package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class DeleteContainerUseCase extends BaseUseCase<DeleteContainerParam, Void> implements DeleteContainerApi {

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
    public Void deleteContainer2(DeleteContainerParam param) throws CISSException {
        return executeSync(param);
    }

    /**
     * Deletes the container on the device first, then drops the registry entry. If the device call
     * throws, the registry is left as it was. Returns null because the result type is Void.
     */
    @Override
    protected Void buildUseCase(DeleteContainerParam param) throws CISSException {
        LogUtil.debug("DeleteContainerSKFJava", "buildUseCase");
        ContainerService service = (ContainerService) component;
        service.getSkfApi().deleteContainer(param.uAppId, param.containerId, param.getPin);
        service.containerRegistry.remove(param.uAppId, param.containerId, param.tickedid);

        return null;
    }
}
