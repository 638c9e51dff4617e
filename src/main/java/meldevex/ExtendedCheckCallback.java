package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Handler attached to an ExtendedRequest that runs an OtpKeyImportParam.
 */
public interface ExtendedCheckCallback extends Callback2 {
    Boolean execute(OtpKeyImportParam param) throws CISSException;
}
