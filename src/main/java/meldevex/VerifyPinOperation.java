/*
 * Verifies a user PIN against the card SDK with retries, returning 0 on success and an error code
 * otherwise. A pinFlag of 0 skips verification, and an empty PIN counts as cancellation (700001).
 * After the first failure, the card's retryCount limits further attempts.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class VerifyPinOperation extends BaseUseCase<Integer,VerifyPinParam,VerifyPinTask>  implements VerifyPinUseCase {

    @Override
    protected Integer doExecute(VerifyPinParam param) throws CISSException {
        if(param.pinFlag==0){
            return 0;
        }
        final String pwd = "";
        LogUtil.debug("VerifyPinImpl","getPinForVerify:"+ StringReplaceChart.ReplaceChart(pwd));
        if (StrUtil.isEmpty(pwd)) {
            LogUtil.error("VerifyPinImpl","用户取消输入pin");
            return 700001;
        }
        PinResult deviceQueryResult = component.getCardSdk().verifyPin(pwd);
        if (deviceQueryResult.status == 0) {
            return 0;
        }
        // Each retry uses up one count. With retryCount 2, two more verifyPin calls are allowed,
        // and if both fail the loop ends holding the last result.
        int leftCount = deviceQueryResult.retryCount;
        while (leftCount > 0) {
            final String reInputPin = "";
            LogUtil.debug("VerifyPinImpl","getPinForVerify:"+ StringReplaceChart.ReplaceChart(reInputPin));
            if (StrUtil.isEmpty(reInputPin)) {
                LogUtil.error("VerifyPinImpl","用户取消输入pin");
                return 700001;
            }
            leftCount--;
            deviceQueryResult = component.getCardSdk().verifyPin(reInputPin);
            if (deviceQueryResult.status == 0) {
                return 0;
            }
        }
        // Once no retries remain, status 3 triggers handleResult(uDunId, 1) on a new thread and
        // throws 700003; any other failing status returns 700003 instead.
        if (deviceQueryResult.status == 3) {
            // The thread runs detached, so the exception is thrown without waiting for
            // handleResult. A CardException raised there is only logged.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((VerifyPinTask)
                                component).context.getKeyProvider().handleResult(param.uDunId, 1);
                    } catch (CardException e) {
                        LogUtil.errorWithCause("VerifyPinImpl", e.getMessage(), e);
                    }
                }
            }).start();
            throw new CISSException(700003, "个人密码已锁定");
        } else {
            return 700003;
        }
    }

    @Override
    protected String getOperationName() {
        return "VerifyPinImpl";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "VerifyPinImpl";
    }

}
