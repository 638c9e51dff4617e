package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

import java.util.List;

/**
 * Lists application names on the key through the SKF API, synchronously.
 */
public class EnumUAppListUseCase extends BaseUseCase<EnumUAppParam, List<String>> implements UKeyListTask {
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
        return executeSync(param);
    }

    /**
     * component must be a UAppService, or this cast throws ClassCastException.
     */
    @Override
    protected List<String> buildUseCase(EnumUAppParam param) throws CISSException {
        LogUtil.debug("EnumUAppListSKFJava", "buildUseCase");
        UAppService uAppService = (UAppService) component;
        return uAppService.getSkfApi().enumUapp();
    }

}
