/*
 * Starts a PIN reset on a hardware key. handle casts the result of executeSync to Boolean, and
 * doExecute casts its input to ProgressRequest2 and runs executeUseCase. executeUseCase reads the
 * container info through the component's cardOperations and, when there is one, passes that
 * container's uKeyId to applyResetUKeyPin of getSkfOperations().
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;

public class ApplyResetUKeyPinUseCaseImpl extends SimKeyConnectUseCase implements BooleanCommand {

    @Override
    public Boolean handle(ProgressRequest2 request) throws CISSException {
        return (Boolean) super.executeSync(request);
    }

    @Override
    protected Object doExecute(Object input) throws CISSException {
        return executeUseCase((ProgressRequest2) input);
    }

    protected Boolean executeUseCase(ProgressRequest2 param) throws CISSException {
        // 获取 ContainerInfo 信息
        GetUDunListResponse.ContainerInfo containerInfo = ((BaseTask) component).cardOperations.getContainerInfo(param.getContext(), (BaseTask) component, param.getProgressListener());
        // With no container info, progress with status 1 and code 90009 goes to the listener, the
        // reset is not attempted, and the caller gets false.
        if (containerInfo == null) {
            // 调用失败, 返回错误的ProgressResult
            ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90009, ErrorMessages2.getMessage(90009));
            return false;
        }

        // component must be a BaseTask for both casts; the reset's Boolean is returned as is.
        return ((BaseTask) component).getSkfOperations().applyResetUKeyPin(containerInfo.uKeyId, param.getProgressListener());
    }

    @Override
    protected String getOperationName() {
        return "ApplyResetUKeyPinMeldeVex";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "ApplyResetUKeyPinMeldeVex";
    }
}
