/*
 * Closes the SIM key's lite channel through the task's card handle. handle runs doExecute
 * synchronously through the base use case, which reports true once close returns and turns an
 * IOException into a CISSException with code 91000.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Closes the channel to the SIM key, so the next call connects anew.
 */
public class CloseTask extends BaseUseCase implements EmptyParamHandler {

    @Override
    public Boolean handle(EmptyParam param) throws CISSException {
        return (Boolean) super.executeSync(param);
    }

    @Override
    protected Object doExecute(Object param) throws CISSException {
        try {
            ((BaseTask) component).cardHandle.getSimkeyLite().close();
        } catch (java.io.IOException e) {
            throw new CISSException(91000, e);
        }
        return true;
    }

    @Override
    protected String getOperationName() {
        return "CloseCISSSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "CloseCISSSKFJava";
    }
}
