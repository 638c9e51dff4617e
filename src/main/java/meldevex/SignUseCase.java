/*
 * Declares a sign step that takes a WriteCerParam and returns Void.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface SignUseCase  extends Callback2 {

    Void sign(WriteCerParam param) throws CISSException;
}
