/*
 * Callback that builds an OTPKeyParam for an OtpRequest and may throw CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.entity.OTPKeyParam;

public interface OtpKeyParamSource extends Callback2 {
    OTPKeyParam createOtpParam(OtpRequest request) throws CISSException;
}
