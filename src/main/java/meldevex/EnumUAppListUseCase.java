/*
 * Use case that lists app ids through the SIM key. listUKeys runs executeSync on its param and
 * casts the result to List<String>, and doExecute returns the component's SimkeyLite enumUapp
 * result.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

import java.util.List;

public class EnumUAppListUseCase extends BaseUseCase implements UKeyListTask {
    @Override
    protected String getOperationName() {
        return "EnumUAppListSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "EnumUAppListSKFJava";
    }

    @Override
    public List<String> listUKeys(EnumUAppParam param) throws CISSException {
        return (List<String>) executeSync(param);
    }

    /**
     * Lists through the component's SimkeyLite.
     */
    @Override
    protected Object doExecute(Object param) throws CISSException {
        LogUtil.debug("EnumUAppListSKFJava", "buildUseCase");
        BaseContext uAppService = component;
        // The param is not read; the list comes only from the component.
        return uAppService.getSimkeyLite().enumUapp();
    }

}
