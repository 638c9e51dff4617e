package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Entry point of the ByteTransformTask use case (implemented by PrivSignUseCase).
 */
public interface ByteTransformTask extends Callback2 {
    byte[] transform(ByteRequest request) throws CISSException;
}
