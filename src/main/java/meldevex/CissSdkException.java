package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Adds nothing to CISSException. The constructors forward a code, message or cause unchanged.
 */
public class CissSdkException extends CISSException {
    public CissSdkException(int errorCode) {
        super(errorCode);
    }

    public CissSdkException(int errorCode, String message) {
        super(errorCode, message);
    }

    public CissSdkException(int errorCode, Throwable throwable) {
        super(errorCode, throwable);
    }
}
