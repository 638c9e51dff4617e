/*
 * Callback2 contract that turns a SymmetricCryptParam into a byte array and may fail with
 * CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface CertDataHandler extends Callback2 {
    byte[] handle(SymmetricCryptParam symmetricCryptParam) throws CISSException;
}
