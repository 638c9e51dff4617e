/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package meldevex;

/**
 * 运行时异常
 */
public class SdkRuntimeException extends RuntimeException {
    public SdkRuntimeException(String message) {
        super(message);
    }
}
