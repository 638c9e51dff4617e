package meldevex;

import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Resets the user PIN like ResetPinUseCase, but to the PIN the user sets in the PIN dialog
 * instead of the default one.
 */
public class ResetPinUseCase2 extends ResetPinUseCase {

    @Override
    protected Boolean runResetPin(ResetPinRequest param) throws CISSException {
        try {
            BaseTask task = (BaseTask) component;
            task.cardHandle.resetPin(param.getContext(), "FMSH.DC.APP",
                    new PinSetter(AppConfig2.getInstance().getName(), task.context.getListener()));
            return true;
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(param.getProgressListener(), 1, e.getCode(), e.getMessage());
            return false;
        }
    }

    @Override
    protected String getOperationName() {
        return "ResetPinUserMeldeVex";
    }

    @Override
    protected String getLogTag() {
        return "ResetPinUserMeldeVex";
    }
}
