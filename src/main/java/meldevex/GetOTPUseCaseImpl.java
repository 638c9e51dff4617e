/*
 * Produces a time-based one-time password. It checks the length and time step in OtpParam, turns
 * the current Unix time into a step counter, and asks the SessionTask2 component's card SDK to
 * compute the code from that counter, c, q and the length. afterExecute then saves the SDK state
 * through CertStore.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.utils.Ints;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class GetOTPUseCaseImpl extends BaseUseCase implements GetOTPUseCase {

    @Override
    protected Object doExecute(Object input) throws CISSException {
        return executeUseCase((OtpParam) input);
    }

    @Override
    public String execute(OtpParam otpParam) throws CISSException {
        return (String) super.executeSync(otpParam);
    }

    protected String executeUseCase(OtpParam otpParam) throws CISSException {
        LogUtil.debug("GetOTPSKFJava", "buildUseCase");
        // An otpLength below 6, or a tc outside 1 to 60, throws IllegalArgumentException before
        // the card is touched. Requiring tc of at least 1 also rules out division by zero below.
        if (otpParam.otpLength < 6) {
            throw new IllegalArgumentException("otplength 长度错误:" + otpParam.otpLength);
        }
        if (otpParam.tc < 1 || otpParam.tc > 60) {
            throw new IllegalArgumentException("tc 长度错误:" + otpParam.tc);
        }
        // t0 is the count of whole seconds since the epoch, and t truncates it into steps of tc
        // seconds. For example, t0 = 1000 with tc = 30 gives t = 33, and t stays the same for tc
        // seconds at a time.
        long t0 = System.currentTimeMillis() / 1000;
        long t = t0 / otpParam.tc;
        byte[] T = Ints.longToBytesBigEndian(t);
        LogUtil.debug("GetOTPSKFJava", "t0:" + t0);
        LogUtil.debug("GetOTPSKFJava", "t:" + t);
        LogUtil.debug("GetOTPSKFJava", "T:" + HexUtils3.toHex(T));
        return ((SessionTask2) component).getCardSdk().getOTP(T, otpParam.c, otpParam.q, otpParam.otpLength);
    }

    /**
     * Runs after the OTP call and saves the card SDK's state under the use case's context.
     */
    @Override
    protected void afterExecute() {
        // simKey持久化数据
        CertStore.save(getContext(), ((SessionTask2) component).getCardSdk());
    }

    @Override
    protected String getOperationName() {
        return "GetOTPSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "GetOTPSKFJava";
    }
}
