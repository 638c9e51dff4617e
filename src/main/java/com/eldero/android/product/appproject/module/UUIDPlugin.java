/*
 * Cordova plugin offering several device actions. It returns the UUID held in ConstantNew, lets
 * the user pick a phone contact, opens a URL in a browser, and posts an "isShowSuggestion" flag
 * over RxBus. Every action is refused with a toast while ConstantNew.GOT_DEVICE_PLUGIN is false.
 * Picking a contact takes two passes through onActivityResult: first the permission result tagged
 * with nextName, then the picker result with request code 456. That result is read through
 * getPhoneContacts and sent back through the saved callbackContext.
 */
package com.eldero.android.product.appproject.module;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.utils.PermissonUtils;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备唯一标识等设备能力的插件
 */
public class UUIDPlugin extends CordovaPlugin {

    private CallbackContext callbackContext;
    private String nextName = "getContacts";
    /**
     * Keeps its value between calls, so showSuggestion without arguments posts the previous flag
     * again, starting from true.
     */
    private boolean isShow = true;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        this.callbackContext = callbackContext;

        // Returns true while disabled, so Cordova does not treat the action as unknown, but no
        // reply is sent.
        if (!ConstantNew.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }

        if ("getUUID".equals(action)){
            deviceUUID(callbackContext);
            return true;
        } else if ("getContactPhone".equals(action)){
            // The permission request, and later the picker, are started from the UI thread.
            cordova.getActivity().runOnUiThread(() -> intentContacts());
            return true;
        } if ("openBrowser".equals(action)){
            if (args != null && args.length() > 0){
                intentBrowser(args.getString(0));
            }
            return true;
        } if ("showSuggestion".equals(action)){
            if (args != null && args.length() > 0){
                isShow = args.getBoolean(0);
            }
            cordova.getActivity().runOnUiThread(() -> RxBus.getInstance().post("isShowSuggestion",isShow));
            return true;
        }

        // Returning false tells Cordova that the action is not handled by this plugin.
        return false;
    }

    /**
     * 获取deviceUUID
     * @param callbackContext
     */
    private void deviceUUID(CallbackContext callbackContext) {

        String deviceUUID = "";
        try {
            deviceUUID = ConstantNew.UUID;
        }catch (Exception e){
            callbackContext.success("");
        }
        callbackContext.success(deviceUUID);
    }

    /**
     * 调用系统的通讯录联系人
     */
    private void intentContacts() {

        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_CONTACTS);
        PermissonUtils.requestPermissionByCordovaForResult(cordova, this, permissionList, nextName, "拨打热线、话费充值功能");
    }

    /**
     * 打开浏览器
     */
    private void intentBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The browsable category and the cleared component and selector limit resolution to
            // apps that open the link the way a browser would. Any failure to start is printed and
            // otherwise ignored.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            cordova.getActivity().startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 读取通讯录联系人
     * @param uri
     * @return 返回值携带名称和手机号
     */
    private String[] getPhoneContacts(Uri uri) {
        // Reads only the first row of the picked URI. It returns null when the query yields no
        // cursor or no rows.
        String[] contact = new String[2];
        ContentResolver contentResolver = cordova.getActivity().getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // 获取联系人姓名
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            // 获取联系人手机号,并清理
            String contactNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            // Removes every "+86" and every space; for example, "+86 123 4567" becomes "1234567".
            contactNumber = contactNumber.replaceAll("\\+86", "").replaceAll(" ", "");
            contact[1] = contactNumber;
        } finally {
            // The finally block closes the cursor on every path, including the early return for an
            // empty result.
            cursor.close();
        }
        return contact;
    }

    //通讯录权限申请及联系人选择的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PermissionConfig.REQUEST_CODE_PERMISSION_CORDOVA) {
            if (resultCode == Activity.RESULT_OK) {
                // The "next" tag must match nextName before the picker opens, so permission
                // results meant for other requesters do nothing here.
                String next = data.getStringExtra("next");
                if (nextName.equals(next)) {
                    // The picker lists phone data rows, so the returned URI points at one number
                    // rather than a whole contact.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    cordova.startActivityForResult(UUIDPlugin.this, intent, 456);
                }
            } else {
                //申请权限被拒绝
                ToastUtils.showShort("您已拒绝权限，无法获取联系人列表");
            }
            return;
        }
        if (requestCode == 456) {

            // The reply always goes through success with a result field. Only the number is sent;
            // the name read by getPhoneContacts is not used.
            JSONObject paramsJsonObj = new JSONObject();

            try {
                // 获取用户选择的联系人信息
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String[] contact = getPhoneContacts(data.getData());
                    if (contact != null && contact.length > 1){
                        //解析contact，获取联系人信息，拿到号码
                        paramsJsonObj.put("result", "true");
                        paramsJsonObj.put("data", contact[1]);
                    }else {
                        paramsJsonObj.put("result", "false");
                        paramsJsonObj.put("data", "");
                    }
                } else {
                    paramsJsonObj.put("result", "false");
                    paramsJsonObj.put("data", "");
                }

                // The context saved by the last execute receives the reply; when it is null, the
                // result is dropped.
                if (callbackContext != null){
                    callbackContext.success(paramsJsonObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
