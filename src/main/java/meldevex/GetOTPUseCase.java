package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Entry point of the GetOTPUseCase use case (implemented by GetOTPUseCaseImpl).
 */
public interface GetOTPUseCase extends Callback2 {
    String execute(OtpParam otpParam) throws CISSException;
}
