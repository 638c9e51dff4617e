/*
 * Removes a stored UID for an application, but only when running inside one specific app. It first
 * compares the caller's package name and the value from getAppSha1 with fixed values, then runs
 * param.validate(). Only if both pass does it call removeUid on the KeyOperationTask component's
 * cardHandle and release its cardOperations. verify returns the Boolean from executeSync, and each
 * failure reports a progress code to the listener and returns false.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class DeleteUIDUseCaseImpl extends SimKeyConnectUseCase implements VerifyUseCase {


    @Override
    public Boolean verify(DeleteUidParam param) throws CISSException {
        return (Boolean) super.executeSync(param);
    }

    @Override
    protected Object doExecute(Object input) throws CISSException {
        return executeUseCase((DeleteUidParam) input);
    }

    protected Boolean executeUseCase(DeleteUidParam param) throws CISSException {
        String packageName = PhoneInfoUtil.getPackageName(param.getContext());
        // Both values must equal the fixed strings. Any difference, including a null from
        // PhoneInfoUtil (String.equals gives false), publishes code 90051 and returns false before
        // validation.
        String sha1 = PhoneInfoUtil.getAppSha1(param.getContext(), packageName);
        // packageName 和 sha1
        if(!"com.ais.ciss.skfcissmanage".equals(packageName) || !"B5:8F:13:7C:28:8A:6B:5F:CE:4E:36:43:42:11:F0:84:BF:F1:67:6B".equals(sha1)){
            // packageName 和 sha1 错误
            ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90051, ErrorMessages2.getMessage(90051));
            return false;
        }

        // On success the UID for uAppId is removed with an empty third argument, and
        // cardOperations is released afterwards. A failed validate publishes 90031 and touches
        // neither.
        if (param.validate()) {
            ((KeyOperationTask) component).cardHandle.removeUid(param.getContext(), param.uAppId, "");
            ((KeyOperationTask) component).cardOperations.release();
            return true;
        } else {
            // 参数校验失败, 返回错误的ProgressResult
            ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90031, ErrorMessages2.getMessage(90031));
            return false;
        }
    }

    @Override
    protected String getOperationName() {
        return "DeleteUIDCISSSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "DeleteUIDCISSSKFJava";
    }
}
