/*
 * Reads from the connected SIM key the parameters for importing an OTP key. getOtpKey runs
 * doExecute synchronously through the base use case and casts its result to OTPKeyParam.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkeylite.entity.OTPKeyParam;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Reads from the connected key the parameters the server needs to encrypt an OTP key for it.
 */
public class GetOtpKeyTask extends SimKeyConnectUseCase implements OtpKeyProvider {

    @Override
    public OTPKeyParam getOtpKey(OtpKeyRequest param) throws CISSException {
        return (OTPKeyParam) super.executeSync(param);
    }

    @Override
    protected Object doExecute(Object param) throws CISSException {
        OtpKeyRequest request = (OtpKeyRequest) param;
        // The component held by the base use case must be a BaseTask, or this cast fails before
        // the card is asked.
        return ((BaseTask) component).cardHandle.getSimkeyLite().getImportOTPKeyParam();
    }

    @Override
    protected String getOperationName() {
        return "GetOtpKeyTask";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "GetOtpKeyTask";
    }
}
