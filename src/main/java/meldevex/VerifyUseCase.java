/*
 * Declares a use case that checks a DeleteUidParam and returns a Boolean.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface VerifyUseCase extends Callback2 {
    Boolean verify(DeleteUidParam s) throws CISSException;
}
