package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Entry point of the TaskListener use case (implemented by GetOTPUseCase2).
 */
public interface TaskListener extends Callback2 {
    String getOTP(OtpParam param) throws CISSException;
}
