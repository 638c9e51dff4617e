package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Entry point of the SessionListener use case (implemented by P7EnvelopeEncryptor).
 */
public interface SessionListener extends Callback2 {
    byte[] encrypt(SignCertParam p) throws CISSException;
}
