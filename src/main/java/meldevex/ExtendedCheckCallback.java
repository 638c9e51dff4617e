package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Handler attached to an ExtendedRequest that decides an ExtendedParam check.
 */
public interface ExtendedCheckCallback extends Callback2 {
    Boolean check(ExtendedParam extendedParam) throws CISSException;
}
