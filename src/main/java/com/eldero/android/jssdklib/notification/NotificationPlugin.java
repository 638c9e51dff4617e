/*
 * Cordova plugin that shows native alert, confirm and prompt dialogs, a bottom action sheet, a
 * loading indicator and toasts for web code. execute first checks the GOT_NOTIFICATION_PLUGIN
 * flag; when it is off, it only shows a toast. Otherwise each action goes to a helper that builds
 * a dialog on the current activity and replies when a button or item is tapped. The reply is a
 * JSON string with buttonIndex, plus value for prompt. showPreloader and hidePreloader share the
 * mTipDialog field, so a later hidePreloader call can close the indicator that an earlier call
 * opened.
 */
package com.eldero.android.jssdklib.notification;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.complat.widget.dialog.JmTipDialog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPlugin extends CordovaPlugin {

    /**
     * Holds the most recent preloader created by showPreloader. Nothing here sets it back to null,
     * so after a dismiss it still points at the old dialog.
     */
    private JmTipDialog mTipDialog;

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        //如果没有启用页面控件组件，弹出提示，return
        if(!ConstantNew.GOT_NOTIFICATION_PLUGIN) {
            ToastUtils.showShort("页面控件组件未被开启");
            // Returning true keeps Cordova from treating the action as unknown, even though no
            // callback is sent.
            return true;
        }
        // "alert", "confirm", "prompt", "actionSheet","showPreloader", "hidePreloader", "toast"
        if ("alert".equals(action)) {
            alert(args, callbackContext);
            return true;
        } else if ("confirm".equals(action)) {
            confirm(args, callbackContext);
            return true;
        } else if ("prompt".equals(action)) {
            prompt(args, callbackContext);
            return true;
        } else if ("actionSheet".equals(action)) {
            actionSheet(args, callbackContext);
            return true;
        } else if ("showPreloader".equals(action)) {
            showPreloader(args, callbackContext);
            return true;
        } else if ("hidePreloader".equals(action)) {
            // If showPreloader has never run, this branch returns true without sending a reply.
            if (mTipDialog != null) {
                mTipDialog.dismiss();
                callbackContext.success("success");
            }
            return true;
        } else if ("toast".equals(action)) {
            // Argument 0 is the toast text; optString yields an empty string when it is absent.
            ToastUtils.showShort(args.optString(0));
            callbackContext.success("success");
            return true;
        }
        return false;
    }

    /**
     * Arguments are title, message and the label of a single button. The reply is sent from the
     * button listener, so the caller hears back only after the user taps.
     */
    private void alert(JSONArray args, final CallbackContext callbackContext) {
        //标题，内容
        String title = args.optString(0);
        String information = args.optString(1);
        String button = args.optString(2);
        JmDialog dialog = new JmDialog.Builder(cordova.getActivity()).setTitle(title).setMessage(information).setPositiveButton(button, (which, btnText, value) -> {
            try {
                //返回JSON的String类型
                JSONObject data = new JSONObject();
                // which is whatever index JmDialog passes to the listener. The result is sent as a
                // JSON string rather than an object, so the caller must parse it.
                data.put("buttonIndex", which);
                callbackContext.success(data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }).create();
        dialog.show();
    }

    /**
     * Argument 2 is an array of button labels, and at most the first two are used. For
     * ["OK","Cancel","More"], OK becomes the positive button and Cancel the negative one. With a
     * missing or empty array, no dialog is shown and no reply is sent.
     */
    private void confirm(JSONArray args, final CallbackContext callbackContext) {
        //标题，内容
        String title = args.optString(0);
        String information = args.optString(1);
        //button
        JSONArray buttons = args.optJSONArray(2);
        String[] buttonNames = null;
        if (buttons != null && buttons.length() > 0) {
            buttonNames = new String[buttons.length()];
            for (int i = 0; i < buttons.length(); i++) {
                buttonNames[i] = buttons.optString(i);
            }
        }
        if (buttonNames != null && buttonNames.length >= 2) {
            JmDialog dialog = new JmDialog.Builder(cordova.getActivity()).setTitle(title).setMessage(information).
                    setPositiveButton(buttonNames[0], (position, btnText, value) -> {
                        try {
                            JSONObject data = new JSONObject();
                            data.put("buttonIndex", position);
                            callbackContext.success(data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }).setNegativeButton(buttonNames[1], (position, btnText, value) -> {
                        try {
                            JSONObject data = new JSONObject();
                            data.put("buttonIndex", position);
                            callbackContext.success(data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }).create();
            dialog.show();
        } else if (buttonNames != null && buttonNames.length == 1) {
            JmDialog dialog = new JmDialog.Builder(cordova.getActivity()).setTitle(title).setMessage(information)
                    .setPositiveButton(buttonNames[0], (position, btnText, value) -> {
                        try {
                            JSONObject data = new JSONObject();
                            //点击按钮坐标
                            data.put("buttonIndex", position);
                            callbackContext.success(data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }).create();
            dialog.show();
        }
    }

    /**
     * Handles buttons the same way as confirm, but setEditText adds an input field. Each reply
     * also carries the typed text under value.
     */
    private void prompt(JSONArray args, final CallbackContext callbackContext) {
        //标题，内容
        String title = args.optString(0);
        String information = args.optString(1);
        //button
        JSONArray buttons = args.optJSONArray(2);
        String[] buttonNames = null;
        if (buttons != null && buttons.length() > 0) {
            buttonNames = new String[buttons.length()];
            for (int i = 0; i < buttons.length(); i++) {
                buttonNames[i] = buttons.optString(i);
            }
        }
        // With two or more labels, both the positive and the negative button report the text that
        // is in the input field when tapped.
        if (buttonNames != null && buttonNames.length >= 2) {
            JmDialog dialog = new JmDialog.Builder(cordova.getActivity()).setTitle(title).setMessage(information).setEditText().
                    setPositiveButton(buttonNames[0], (position, btnText, value) -> {
                        try {
                            JSONObject data = new JSONObject();
                            //点击按钮坐标
                            data.put("buttonIndex", position);
                            //text 内容
                            data.put("value", value);
                            callbackContext.success(data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }).setNegativeButton(buttonNames[1], (position, btnText, value) -> {
                        try {
                            JSONObject data = new JSONObject();
                            data.put("buttonIndex", position);
                            data.put("value", value);
                            callbackContext.success(data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }).create();
            dialog.show();
        } else if (buttonNames != null && buttonNames.length == 1) {
            JmDialog dialog = new JmDialog.Builder(cordova.getActivity()).setTitle(title).setMessage(information).setEditText()
                    .setPositiveButton(buttonNames[0], (position, btnText, value) -> {
                        try {
                            JSONObject data = new JSONObject();
                            data.put("buttonIndex", position);
                            data.put("value", value);
                            callbackContext.success(data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }).create();
            dialog.show();
        }
    }

    /**
     * The title comes from argument 0 and the items from argument 2. Argument 1 is read but not
     * used.
     */
    private void actionSheet(JSONArray args, final CallbackContext callbackContext) {
        //标题，可空
        String title = args.optString(0);
        args.optString(1);
        //button,可空
        JSONArray buttons = args.optJSONArray(2);
        String[] buttonNames = null;
        // buttonNames stays null when argument 2 is missing or empty, and it is passed to addItems
        // as it is.
        if (buttons != null && buttons.length() > 0) {
            buttonNames = new String[buttons.length()];
            for (int i = 0; i < buttons.length(); i++) {
                buttonNames[i] = buttons.optString(i);
            }
        }

        new JmBottomSheetDialog.Builder(cordova.getActivity()).setTitle(title).addItems(buttonNames)
                .setItemClickListener((item, position) -> {
                    //返回JSON的String类型
                    try {
                        JSONObject data = new JSONObject();
                        //点击按钮坐标
                        data.put("buttonIndex", position);
                        // position is the index of the tapped item, as given by the bottom sheet
                        // listener.
                        callbackContext.success(data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }).create().show();
    }

    private void showPreloader(JSONArray args, CallbackContext callbackContext) {
        String text = args.optString(0);
        // Android views must be created and shown on the main thread, so the dialog is built
        // there. The reply is sent only after show() has been called. mTipDialog is written only
        // inside this runnable.
        cordova.getActivity().runOnUiThread(() -> {
            if (mTipDialog != null) {
                mTipDialog.dismiss();
            }
            // text is captured from argument 0 before the switch to the UI thread. An absent
            // argument gives an empty tip word.
            mTipDialog = new JmTipDialog.Builder(cordova.getActivity()).setIconType(1).setTipWord(text).create();
            // Showing another preloader dismisses the previous one and replaces the stored reference.
            mTipDialog.show();
            callbackContext.success("success");
        });

    }
}
