/*
 * Deletes an application from the card and then its stored key record as a BaseUseCase operation.
 * invoke hands the parameter to executeSync, and doExecute casts its input to DeleteUAppParam for
 * doDelete, which works through the ConnectContext component and its result handler.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.repository.entity.BuildSecChannelApdu;
import com.jalnovia.sec.libciss.simkeylite.DevAuth;

public class DeleteUAppUseCase extends BaseUseCase implements CardInvokeCallback {

    @Override
    protected Object doExecute(Object input) throws CISSException {
        return doDelete((DeleteUAppParam) input);
    }

    @Override
    public Void invoke(DeleteUAppParam param) throws CISSException {
        return (Void) super.executeSync(param);
    }

    protected Void doDelete(DeleteUAppParam param) throws CISSException {
        LogUtil.debug("DeleteUAppSKFJava", "buildUseCase");
        // Card deletion runs first; the key record for uAppId and tickedid is removed only if it
        // succeeds.
        try {
            DevAuth devAuth = new DevAuth() {
                @Override
                public BuildSecChannelApdu buildSecChannelApdu(StringTriple keyInfoResult) throws CardException {
                    return ((ConnectContext) component).resultHandler.buildSecureChannel(112402, keyInfoResult, "");
                }
            };
            ((ConnectContext) component).getSimkeyLite().deleteUApp(devAuth, param.uAppId);
            ((ConnectContext) component).resultHandler.deleteUKey(param.uAppId, param.tickedid);
            LogUtil.debug("DeleteUAppSKFJava", "删除成功");
        }catch (CISSException err){
            // CISSException passes through unchanged; any other exception is logged and converted
            // by ExceptionConverter.
            throw err;
        } catch (Exception e) {
            LogUtil.errorWithCause("DeleteUAppSKFJava", e.getMessage(), e);
            throw ExceptionConverter.toCissException(e);
        }

        // Void result; success is signalled by returning without an exception.
        return null;
    }

    @Override
    protected String getOperationName() {
        return "DeleteUAppSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "DeleteUAppSKFJava";
    }
}
