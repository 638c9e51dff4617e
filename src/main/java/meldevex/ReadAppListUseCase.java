/*
 * Lists strings from the card. fetchList runs the base class's synchronous execution, which calls
 * buildUseCase. That returns the result of enumUapp on the SimKey-lite handle of component, which
 * must be an ApduTask.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

import java.util.List;

public class ReadAppListUseCase extends SimKeyConnectUseCase implements StringListTask {

    @Override
    protected Object doExecute(Object s) throws CISSException {
        return buildUseCase((ListRequest) s);
    }

    @Override
    public List<String> fetchList(ListRequest s) throws CISSException {
        return (List<String>) super.executeSync(s);
    }

    protected List<String> buildUseCase(ListRequest in) throws CISSException {
        LogUtil.debug("ReadAppListMeldeVex", "buildUseCase");
        return ((ApduTask) component).cardHandle.getSimkeyLite().enumUapp();
    }

    @Override
    protected String getOperationName() {
        return "ReadAppListMeldeVex";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "ReadAppListMeldeVex";
    }
}
