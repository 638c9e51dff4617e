/*
 * Callback2 variant that turns a CertificateRequest into bytes and may throw CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface ByteResultCommand extends Callback2 {
    byte[] handleBytes(CertificateRequest request) throws CISSException;
}
