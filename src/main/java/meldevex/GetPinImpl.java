/*
 * Supplies PINs through the GetPin interface, choosing the text by the pt value. The constructor
 * builds a VerifyPinTask from the app name and PinConfig and keeps its protocol as pinContext.
 * Each getPin call formats through the task's parser with that context and with the randomPin
 * flag, which is read from CISSConfig when the instance is created. pt 0 formats the app id, or
 * the property for userId when one was given. pt 1 formats the error message for keyIndex. pt 2
 * reports a locked PIN, and like any other pt returns an empty string.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.CISSConfig;
import com.jalnovia.sec.libciss.simkeylite.GetPin;

public final class GetPinImpl implements GetPin {
    private final boolean randomPin = CISSConfig.getInstance().isRandomPin();
    private VerifyPinTask session;
    private ResultHandler callback;
    private ConnectionCallback pinContext;
    private  String userId;

    public GetPinImpl(String appName, PinConfig pinConfig, ResultHandler callback) {
       this(appName, pinConfig, callback,  null);
    }
    public GetPinImpl(String appName, PinConfig pinConfig, ResultHandler callback, String userId) {
        this.session =  RequestFactory.createRequest(appName,pinConfig);
        this.callback = callback;
        this.pinContext = session.protocol;
        this.userId = userId;
    }

    public String getPin(final String uAppId, int pt, int keyIndex) {
        String pin = "";
        if (pt == 0) {
            if(StrUtil.isEmpty(this.userId)) {
                pin = this.session.parser.format(this.session.callback.getAppId(), this.pinContext, this.randomPin);
            }else {
                pin = this.session.parser.format(this.session.callback.getProperty(this.userId), this.pinContext, this.randomPin);
            }
        } else if (1 == pt) {
            pin = this.session.parser.formatWithDigits(this.session.callback.getErrorMessage(keyIndex), this.pinContext, this.randomPin,keyIndex);
        }else  if(2 == pt) {
            LogUtil.debug("GetPinImpl","onPinLocked");
            // Notification needs both a callback and a uAppId that StrUtil does not report empty;
            // otherwise the lock is only logged.
            if(callback != null && !StrUtil.isEmpty(uAppId)) {
                //回调通知上层
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.handleResult(uAppId, 1);

                        } catch (CardException e) {
                            LogUtil.errorWithCause("GetPinImpl", e.getMessage(),e);
                        }
                    }
                }).start();
            }
        }
        return pin;
    }

}
