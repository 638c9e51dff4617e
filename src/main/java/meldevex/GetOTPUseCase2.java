/*
 * Produces an OTP string from the connected card: executeSync runs the SimKey-connect lifecycle
 * around runGetOTP, which validates the param and then asks the card handle to generate it.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class GetOTPUseCase2 extends SimKeyConnectUseCase implements TaskListener {

    @Override
    public String getOTP(OtpParam param) throws CISSException {
        return (String) super.executeSync(param);
    }

    @Override
    protected String getOperationName() {
        return "GetOTPCISSSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "GetOTPCISSSKFJava";
    }

    @Override
    protected Object doExecute(Object param)
            throws CISSException {
        return runGetOTP((OtpParam) param);
    }

    protected String runGetOTP(OtpParam param)
            throws CISSException {
        // A failed validation publishes code 90031 and returns an empty string instead of
        // throwing, so callers must check for empty output.
        if (!param.validate()) {
            ProgressFramUtils.publishProgress(
                    param.getProgressListener(),
                    1,
                    90031,
                    ErrorMessages2.getMessage(90031)
            );
            return "";
        }

        // Casts component to ServiceTask; the four OtpParam values are passed in this order to
        // generateOtp.
        return ((ServiceTask) component).cardHandle.generateOtp(param.getTc(), param.getC(), param.getQ(),
                param.getLength());
    }
}
