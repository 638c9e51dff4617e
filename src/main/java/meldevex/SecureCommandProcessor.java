/*
 * Callback2 extension that turns EncryptParam into bytes or throws CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface SecureCommandProcessor extends Callback2 {

    byte[] process(EncryptParam params) throws CISSException;


}
