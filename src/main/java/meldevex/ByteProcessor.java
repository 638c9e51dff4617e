package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Entry point of the ByteProcessor use case (implemented by ReadEleStampUseCase).
 */
public interface ByteProcessor extends Callback2 {
    byte[] process(ContextParam input) throws CISSException;
}
