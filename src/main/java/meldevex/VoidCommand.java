/*
 * Callback2 variant that handles an ObjectListenerParam, returns Void and may throw CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface VoidCommand extends Callback2 {
    Void handleVoid(ObjectListenerParam request) throws CISSException;
}
