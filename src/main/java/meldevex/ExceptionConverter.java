/*
 * Maps any Throwable to a CISSException in one of three ways. It returns one as is, unwraps a
 * direct cause one level deep, or else wraps the throwable in a CardException with code 999999.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class ExceptionConverter {
    public static CISSException toCissException(Throwable throwable) {
        // throwable must be non-null, since a null one would reach getCause.
        if (throwable instanceof CISSException) {
            return (CISSException) throwable;
        } else if (throwable.getCause() instanceof CISSException) {
            return (CISSException) throwable.getCause();
        } else {
            return new CardException(999999, throwable);
        }
    }
}
