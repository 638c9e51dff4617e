/*
 * Callback2 extension that processes SignWithPinParam into bytes or throws CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface SecureApduProcessor extends Callback2 {

    byte[] process(SignWithPinParam params) throws CISSException;


}
