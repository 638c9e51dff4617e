/*
 * Callback whose handle method turns a CertReadParam into bytes.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface ByteRequestHandler extends Callback2 {

  byte[] handle(CertReadParam request) throws CISSException;
}
