/*
 * Callback2 contract returning a Boolean for an ApplyCertParam, or throwing CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface CardTypeQuery extends Callback2 {
    Boolean query(ApplyCertParam param) throws CISSException;
}
