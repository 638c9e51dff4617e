/*
 * Callback2 variant that handles a ProgressRequest2, returns a Boolean and may throw
 * CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface BooleanCommand extends Callback2 {
    Boolean handle(ProgressRequest2 request) throws CISSException;
}
