/*
 * Use case that reads a container's public key. readPublicKey passes its param to executeSync and
 * casts the result to String. doExecute unpacks uAppId, containerId and isSign from a
 * ReadPublicKeyParam for the component's SimkeyLite.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class ReadPublicKeyUseCase extends BaseUseCase implements ReadPublicKeyApi {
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
    public String readPublicKey(ReadPublicKeyParam param) throws CISSException {
        return (String) executeSync(param);
    }

    /**
     * Reads through the component's SimkeyLite; isSign is forwarded unchanged.
     */
    @Override
    protected Object doExecute(Object input) throws CISSException {
        LogUtil.debug("ReadPublicKeySKFJava", "buildUseCase");
        // The cast throws ClassCastException if anything other than a ReadPublicKeyParam arrives.
        ReadPublicKeyParam param = (ReadPublicKeyParam) input;
        BaseContext service = (BaseContext) component;
        return service.getSimkeyLite().readPublicKey(param.uAppId, param.containerId, param.isSign);
    }

}
