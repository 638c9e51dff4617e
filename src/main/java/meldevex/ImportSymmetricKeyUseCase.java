/*
 * Imports a symmetric key into a card container as a BaseUseCase operation. importSymmetricKey
 * hands the parameter to executeSync, and doExecute casts the input to SymmetricKeyParam2 for
 * doImport.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.GetPin;

public class ImportSymmetricKeyUseCase extends BaseUseCase implements PinResetCallback {

    @Override
    protected Object doExecute(Object input) throws CISSException {
        return doImport((SymmetricKeyParam2) input);
    }

    @Override
    public Void importSymmetricKey(SymmetricKeyParam2 param) throws CISSException {
        return (Void) super.executeSync(param);
    }

    protected Void doImport(SymmetricKeyParam2 param) throws CISSException {
        LogUtil.debug("ImportSymmetricKeySKFJava", "buildUseCase");

        // The PIN supplier is built from the result handler with a null first argument and passed
        // to the card library together with uAppId, containerId, symmetricAlgFlag and
        // symmetricKeyEncBySignPubKey.
        GetPin getPin = GetPinFactory.createPin(null, ((ResultContext) component).resultHandler);
        ((ResultContext) component).getSimkeyLite().importSymmetricKey(param.uAppId, param.containerId, param.symmetricAlgFlag, param.symmetricKeyEncBySignPubKey, getPin);

        // Exceptions from the card call propagate unchanged; nothing here logs or converts them.
        return null;
    }

    @Override
    protected String getOperationName() {
        return "ImportSymmetricKeySKFJava";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "ImportSymmetricKeySKFJava";
    }
}
