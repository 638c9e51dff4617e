package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Entry point of the phone number use case (implemented by GetPhoneTask), bound to a CallbackRequest.
 */
public interface TaskCallback extends Callback2 {
    String getPhoneNumber(PrivSignParam param) throws CISSException;
}
