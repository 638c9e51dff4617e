/*
 * Callback2 that can also check a ConnectParam, answering with a Boolean or throwing
 * CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface SignatureVerifier extends Callback2 {
    Boolean verify(ConnectParam keyParams) throws CISSException;
}
