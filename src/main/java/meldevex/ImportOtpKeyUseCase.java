/*
 * Imports an OTP key into the connected SIM key: execute runs doExecute synchronously through the
 * base class, which validates the parameter and then hands the key text to the card's lite
 * interface.
 */
package meldevex;


import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Imports into the connected key an OTP key that the server encrypted with the key's public key.
 */
public class ImportOtpKeyUseCase extends SimKeyConnectUseCase implements ExtendedCheckCallback {

    @Override
    public Boolean execute(OtpKeyImportParam param) throws CISSException {
        return (Boolean) super.executeSync(param);
    }

    @Override
    protected Object doExecute(Object param) throws CISSException {
        OtpKeyImportParam request = (OtpKeyImportParam) param;
        if (!request.validate()) {
            // An empty OTP key reports error 90031 to the progress listener and returns false
            // without touching the card.
            ProgressFramUtils.publishProgress(request.getProgressListener(), 1, 90031, ErrorMessages2.getMessage(90031));
            return false;
        }
        ((BaseTask) component).cardHandle.getSimkeyLite().importOTPKey(request.getOtpKey());
        return true;
    }

    @Override
    protected String getOperationName() {
        return "ImportOtpKeyUseCase";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "ImportOtpKeyUseCase";
    }
}
