/*
 * Wraps a ConnectionCallback, reporting a PIN dialog state to an optional PinConfig before
 * forwarding each call to the wrapped delegate.
 */
package meldevex;

import android.content.Context;

public class VerifyPinStyleCallback implements ConnectionCallback {

    private ConnectionCallback delegate;
    private PinConfig listener;

    public VerifyPinStyleCallback(ConnectionCallback pinCallback, PinConfig pinDialogListener) {
        delegate = pinCallback;
        listener = pinDialogListener;
    }

    @Override
    public void onConnected() {
        LogUtil.debug("CallBackVerifyPinStyle","show");
        //此回调为pin回调业，封装为开启和隐藏回调
        if (listener != null) {
            LogUtil.debug("CallBackVerifyPinStyle","PinLog");
            // onConnected reports state 2 and onStart reports state 1; the listener hears first,
            // then the delegate.
            listener.onPinDialogState(2);
        }else {
            LogUtil.debug("CallBackVerifyPinStyle","pindialog Listener null");
        }
        // The delegate is called even when listener is null, so it must not be null.
        delegate.onConnected();
    }

    @Override
    public void onStart(Context context, PinCallback pinCallback, String appId, boolean useOtp) {
        LogUtil.debug("CallBackVerifyPinStyle","show");
        //此回调为pin回调业，封装为开启和隐藏回调
        if (listener != null) {
            LogUtil.debug("CallBackVerifyPinStyle","PinLog");
            listener.onPinDialogState(1);
        }else {
            LogUtil.debug("CallBackVerifyPinStyle","pindialog Listener null");
        }
        delegate.onStart(context, pinCallback, appId, useOtp);
    }
}
