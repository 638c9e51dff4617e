/*
 * Extends Callback2 for CertRequestTask with onResult, which takes an UpdatePasswordParam, returns
 * Void and may throw CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface SignCallback
        extends Callback2<CertRequestTask> {

    Void onResult(UpdatePasswordParam param)
            throws CISSException;
}
