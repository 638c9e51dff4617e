/*
 * Lets a Weex page open the dialer, the SMS composer or a mail composer for an address taken from
 * a JSON payload. Each method reads one field, trims it, asks IntentUtils for the matching intent
 * and starts it from the instance's context cast to Activity. Any exception, including having no
 * app that can handle the intent, shows a toast instead of failing the call.
 */
package com.eldero.android.weexlib.communication;

import android.app.Activity;
import android.widget.Toast;

import com.eldero.android.complat.utils.IntentUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationModule extends WXModule {

    @JSMethod
    public void call(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        String phone = jsonObject.optString("phone");
        // optString returns "" rather than null for a missing key, so an empty number is still
        // passed on to the intent.
        if (phone != null) {
            phone = phone.trim();
        }
        try {
            // The cast sits inside the try, so a context that is not an Activity ends in the same
            // toast as a missing dialer.
            Activity activity = (Activity) mWXSDKInstance.getContext();
            activity.startActivity(IntentUtils.getDialIntent(phone));
        } catch (Exception e) {
            Toast.makeText(mWXSDKInstance.getContext(), "尚未找到拨号应用！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @JSMethod
    public void sendSMS(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        String phone = jsonObject.optString("phone");
        if (phone != null) {
            phone = phone.trim();
        }
        try {
            Activity activity = (Activity) mWXSDKInstance.getContext();
            activity.startActivity(IntentUtils.getSendSmsIntent(phone));
        } catch (Exception e) {
            Toast.makeText(mWXSDKInstance.getContext(), "尚未找到短信应用！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @JSMethod
    public void sendEmail(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        // The recipient is read from the key "to", not "phone" as in the two methods above.
        String to = jsonObject.optString("to");
        if (to != null) {
            to = to.trim();
        }
        try {
            Activity activity = (Activity) mWXSDKInstance.getContext();
            activity.startActivity(IntentUtils.getSendMailIntent(to));
        } catch (Exception e) {
            Toast.makeText(mWXSDKInstance.getContext(), "尚未找到邮件应用！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
