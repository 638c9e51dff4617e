/*
 * Holds a uDunId and pinFlag; validate accepts only flags that PinFlags.isValid allows and logs an
 * error otherwise.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;

public class VerifyPinParam extends BaseSimKeyParam {
    public String uDunId;
    public int pinFlag;

    private VerifyPinParam() {
    }

    @Override
    public boolean validate() {
        if (!PinFlags.isValid(pinFlag)) {
            LogUtil.error("VerifyPinParam", "无效参数 pinFlag");
            return false;
        }
        return true;
    }
}
