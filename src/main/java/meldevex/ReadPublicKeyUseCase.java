package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Reads a container's public key through the SKF API, synchronously.
 */
public class ReadPublicKeyUseCase extends BaseUseCase<ReadPublicKeyParam, String> implements ReadPublicKeyApi {
    @Override
    protected String getOperationName() {
        return "ReadPublicKeySKFJava";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "ReadPublicKeySKFJava";
    }

    @Override
    public String readPublicKey2(ReadPublicKeyParam param) throws CISSException {
        return executeSync(param);
    }

    /**
     * component must be a PublicKeyService, or the cast throws ClassCastException. isSign is
     * forwarded unchanged.
     */
    @Override
    protected String buildUseCase(ReadPublicKeyParam param) throws CISSException {
        LogUtil.debug("ReadPublicKeySKFJava", "buildUseCase");
        PublicKeyService service = (PublicKeyService) component;
        return service.getSkfApi().readPublicKey(param.uAppId, param.containerId, param.isSign);
    }

}
