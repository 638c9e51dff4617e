package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Entry point of the KeyedByteProcessor use case (implemented by DecryptTask).
 */
public interface KeyedByteProcessor extends Callback2 {
    byte[] process(DecryptParam param) throws CISSException;
}
