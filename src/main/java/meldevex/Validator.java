/*
 * Callback that checks certificate-application parameters, returning a Boolean or throwing
 * CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface Validator extends Callback2 {
    Boolean validate(ApplyCerParam cerParam) throws CISSException;
}
