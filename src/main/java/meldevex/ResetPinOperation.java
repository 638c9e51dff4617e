/*
 * Resets a user PIN through the component's SimkeyLite, supplying a DevAuth callback that builds
 * the secure-channel APDU from the component's options. resolve hands the parameter to executeSync
 * and casts its result to String. doExecute casts the parameter to UserPinParam and runs
 * doResetPin.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.repository.entity.BuildSecChannelApdu;
import com.jalnovia.sec.libciss.simkeylite.DevAuth;

public class ResetPinOperation extends BaseUseCase implements KeyStringProvider {


    @Override
    protected Object doExecute(Object param) throws CISSException {
        return doResetPin((UserPinParam) param);
    }

    @Override
    public String resolve(UserPinParam param) throws CISSException {
        return (String) super.executeSync(param);
    }

    protected String doResetPin(final UserPinParam param) throws CISSException{
        LogUtil.debug("ResetPinDevAuthSKFJava", "buildUseCase");
        try {
            Preconditions.checkNotNull(param);
            if (!param.validate()) {//参数校验
                throw new  CardException(500001,"参数校验错误");
            }
            // The callback forwards the app id and the triple's three values, in order, to
            // resetUKeyPin. component must be a UseCaseConfig for both casts.
            DevAuth devAuth = new DevAuth() {
                @Override
                public BuildSecChannelApdu buildSecChannelApdu(StringTriple input) throws CardException {
                    return ((UseCaseConfig) component).options.resetUKeyPin(param.uAppId,
                            input.first, input.second, input.third);
                }
            };
            ((UseCaseConfig) component)
                    .getSimkeyLite().resetUserPin(devAuth, param.uAppId, param.userPinNew);
            return "重置pin成功";
        }catch (CISSException cissE){
            throw cissE;
        } catch (Exception e) {
            LogUtil.errorWithCause("ResetPinDevAuthSKFJava", e.getMessage(), e);
        }
        return "";
    }

    @Override
    protected String getOperationName() {
        return "ResetPinDevAuthSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "ResetPinDevAuthSKFJava";
    }
}
