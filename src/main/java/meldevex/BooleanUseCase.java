/*
 * Declares a use case that checks an EmptySimKeyParam and returns a Boolean.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface BooleanUseCase extends Callback2 {
    Boolean verify(EmptySimKeyParam param) throws CISSException;
}
