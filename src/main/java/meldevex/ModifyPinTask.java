/*
 * Changes the card PIN for the current container and returns whether the change succeeded.
 * verify() passes the param to the inherited executeSync and casts the result to Boolean, and
 * doExecute forwards the param to modifyPin. modifyPin looks up the container info, then calls
 * cardHandle.changePin with two PIN sources built from the component's listener and SKF
 * operations.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;

public class ModifyPinTask extends SimKeyConnectUseCase implements VerifyUseCase2 {
    public ModifyPinTask() {
    }

    @Override
    public Boolean verify(ModifyPinParam param) throws CISSException {
        return (Boolean)super.executeSync(param);
    }

    @Override
    protected Object doExecute(Object param) throws CISSException {
        return this.modifyPin((ModifyPinParam)param);
    }

    protected Boolean modifyPin(ModifyPinParam param) throws CISSException {
        GetUDunListResponse.ContainerInfo info = ((BaseTask)this.component).cardOperations.getContainerInfo(param.getContext(), (BaseTask)this.component, param.getProgressListener());
        // Missing container info returns false with nothing published here. The lookup runs
        // outside the try, so a CISSException it throws reaches the caller instead of becoming
        // false.
        if (info == null) {
            return false;
        } else {
            try {
                ((BaseTask)this.component).cardHandle.changePin(param.getContext(), info.uKeyId, GetPinFactory.createSecurePin(((BaseTask)this.component).context.getListener(), ((BaseTask)this.component).getSkfOperations()), GetPinFactory.createPin(((BaseTask)this.component).context.getListener(), ((BaseTask)this.component).getSkfOperations()));
                return true;
            } catch (CISSException e) {
                // A changePin failure is reported to the listener with its code and turned into
                // false.
                ProgressFramUtils.publishProgress(param.getProgressListener(), 1, e.getCode(), e.getMessage());
                e.printStackTrace();
                return false;
            }
        }
    }

    @Override
    protected String getOperationName() {
        return "ModifyPinMeldeVex";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "ModifyPinMeldeVex";
    }
}
