/*
 * Resets the PIN of a fixed card application to a fixed new value through the card handle, inside
 * the SimKey-connect lifecycle, and returns true on success.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class ResetPinUseCase extends SimKeyConnectUseCase implements BooleanOperation {

    @Override
    public Boolean evaluate(ResetPinRequest param) throws CISSException {
        return (Boolean) super.executeSync(param);
    }

    @Override
    protected Object doExecute(Object param) throws CISSException {
        return runResetPin((ResetPinRequest) param);
    }

    protected Boolean runResetPin(ResetPinRequest param) throws CISSException {
        try {
            String appName = "FMSH.DC.APP";
            String newPin = "123456";
            ((BaseTask) component).cardHandle.resetPin(param.getContext(), appName, new FixedPinProvider(newPin));
            return true;
        } catch (CISSException e) {
            // A CISSException from the reset is reported to the progress listener with its own
            // code and message and turned into false, so executeSync does not throw for it.
            ProgressFramUtils.publishProgress(param.getProgressListener(), 1, e.getCode(), e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected String getOperationName() {
        return "ResetPinMeldeVex";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "ResetPinMeldeVex";
    }
}
