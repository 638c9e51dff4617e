/*
 * Callback that resolves a UserPinParam to a string and may throw CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface KeyStringProvider extends Callback2 {
    String resolve(UserPinParam param) throws CISSException;
}
