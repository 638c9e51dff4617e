/*
 * Declares a verify step that takes a ModifyPinParam and returns a Boolean.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface VerifyUseCase2  extends Callback2 {
    Boolean verify(ModifyPinParam verifyParam) throws CISSException;
}
