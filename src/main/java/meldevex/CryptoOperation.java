/*
 * A Callback2 that turns a CryptoInput into bytes, failing with CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface CryptoOperation extends Callback2 {
    byte[] execute(CryptoInput req) throws CISSException;
}
