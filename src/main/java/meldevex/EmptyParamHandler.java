/*
 * Callback2 handler whose handle takes an EmptyParam and may throw CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface EmptyParamHandler extends Callback2 {
    Boolean handle(EmptyParam param) throws CISSException;
}
