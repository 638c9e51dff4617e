/*
 * Callback2 contract whose importSymmetricKey takes a SymmetricKeyParam2 and may throw
 * CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface PinResetCallback extends Callback2 {
    Void importSymmetricKey(SymmetricKeyParam2 param) throws CISSException;
}
