/*
 * Callback2 handler that turns a RandomParam into a String and may throw CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface RandomParamHandler extends Callback2 {
    String handle(RandomParam randomParam) throws CISSException;
}
