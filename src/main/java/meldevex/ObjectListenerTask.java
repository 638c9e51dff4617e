/*
 * Use case that installs a CISS object listener: handleVoid runs the inherited executeSync, and
 * doExecute casts the parameter to ObjectListenerParam and hands it to runObjectListener.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class ObjectListenerTask extends BaseUseCase implements VoidCommand {

    @Override
    protected Object doExecute(Object p) throws CISSException {
        return runObjectListener((ObjectListenerParam) p);
    }

    @Override
    public Void handleVoid(ObjectListenerParam param) throws CISSException {
        return (Void) super.executeSync(param);
    }

    /**
     * Stores the listener on the context held by component, which must be a SimKeyUseCaseParam,
     * and always returns null.
     */
    protected Void runObjectListener(ObjectListenerParam param) throws CISSException {
        ((SimKeyUseCaseParam) component).context.getListener().setListener(param.cissObjectListener);

        return null;

    }

    @Override
    protected String getOperationName() {
        return "CISSObjectListenerSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "CISSObjectListenerSKFJava";
    }

}
