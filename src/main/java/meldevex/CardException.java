package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Adds nothing to CISSException. The constructors forward a code, message or cause unchanged.
 */
public class CardException extends CISSException {
    public CardException(int errorCode) {
        super(errorCode);
    }

    public CardException(int errorCode, String message) {
        super(errorCode, message);
    }

    public CardException(int errorCode, Throwable throwable) {
        super(errorCode, throwable);
    }
}
