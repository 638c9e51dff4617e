/*
 * Callback2 contract whose invoke takes a DeleteUAppParam and may throw CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface CardInvokeCallback extends Callback2 {
    Void invoke(DeleteUAppParam param) throws CISSException;
}
