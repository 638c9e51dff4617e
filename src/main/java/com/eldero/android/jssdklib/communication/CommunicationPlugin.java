/*
 * Cordova plugin that turns three JavaScript actions into Android activity launches: dialing a
 * number, composing an SMS, or composing an email. execute checks a static flag first, then
 * dispatches on the action name and reads one string argument. It starts the matching intent from
 * the host activity and then reports success.
 */
package com.eldero.android.jssdklib.communication;

import android.widget.Toast;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.IntentUtils;
import com.eldero.android.complat.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 通讯协助类
 */

public class CommunicationPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // When the flag is off, a short toast is shown and true is returned, so the action counts
        // as handled but the callback is never invoked.
        if(!ConstantNew.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        if ("callPhone".equals(action)) {
            // args.getString(0) throws JSONException when the array is empty, which leaves execute
            // before success is sent.
            oncallPhone(args.getString(0));
        } else if ("sendMessage".equals(action)) {
            onsendMessage(args.getString(0));
        } else if ("sendEmail".equals(action)) {
            onsendEmail(args.getString(0));
        } else {
            // Returning false tells Cordova the action is unknown.
            return false;
        }
        // Success means only that the activity start returned, not that the user finished the
        // call, message or email.
        callbackContext.success();
        return true;
    }

    private void oncallPhone(String phonenum) {
        cordova.getActivity().startActivity(IntentUtils.getDialIntent(phonenum));
    }

    private void onsendMessage(String phonenum) {
        cordova.getActivity().startActivity(IntentUtils.getSendSmsIntent(phonenum));
    }

    private void onsendEmail(String email) {
        // Of the three launches, only the email one is guarded; a failure here prints the stack
        // trace and shows a toast instead of propagating.
        try {
            cordova.getActivity().startActivity(IntentUtils.getSendMailIntent(email));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(cordova.getActivity(), "尚未找到邮件应用！", Toast.LENGTH_SHORT).show();
        }
    }
}
