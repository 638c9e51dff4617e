/*
 * Fetches the OTP key import parameters from the card. createOtpParam runs the base class's
 * synchronous execution, which calls doExecute and then buildUseCase to read the SimKey-lite
 * import data. afterExecute afterwards hands the card SDK to CertStore.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.entity.OTPKeyParam;

public class GetOtpImportKeyUseCase extends BaseUseCase implements OtpKeyParamSource {
    public GetOtpImportKeyUseCase() {
    }

    @Override
    public OTPKeyParam createOtpParam(OtpRequest otpRequest) throws CISSException {
        return (OTPKeyParam) super.executeSync(otpRequest);
    }

    @Override
    protected Object doExecute(Object param) throws CISSException {
        return buildUseCase((OtpRequest) param);
    }

    protected OTPKeyParam buildUseCase(OtpRequest request) throws CISSException {
        LogUtil.debug("GetOTPImportKeySKFJava", "buildUseCase");

        // component must be a ChannelCommand; any other type fails with ClassCastException here
        // and in afterExecute.
        return ((ChannelCommand) component).getSimkeyLite().getImportOTPKeyParam();
    }

    /**
     * Saves the key session of the same ChannelCommand through CertStore
     * with this use case's context.
     */
    @Override
    protected void afterExecute() {
        final Context context = getContext();

        SimKeyService cardSdk = ((ChannelCommand) component).getCardSdk();

        CertStore.save(context, cardSdk);
    }

    @Override
    protected String getOperationName() {
        return "GetOTPImportKeySKFJava";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "GetOTPImportKeySKFJava";
    }
}
