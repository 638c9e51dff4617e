package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Entry point of the EnvelopeDecryptor use case (implemented by P7EnvelopDecryptUseCase).
 */
public interface EnvelopeDecryptor extends Callback2 {
    byte[] decrypt(SignEnvelopeParam param) throws CISSException;
}
