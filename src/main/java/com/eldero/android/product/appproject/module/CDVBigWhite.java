/*
 * A Cordova plugin that runs face verification for the logged-in user, or for a name and ID number
 * passed from JavaScript. Actions "beginFace" and "humanfaceByNameId" go through starthumanface,
 * which may first open a login activity, then humanface, which checks the profile and asks for
 * camera and storage permissions. Action "thirdFace" asks for the same permissions, then opens a
 * liveness capture activity. The fields name, cardid and mCallbackContext carry state between
 * execute, the UI-thread steps and onActivityResult. Request codes and the "next" extra returned
 * by the permission flow decide which branch of onActivityResult runs.
 */
package com.eldero.android.product.appproject.module;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.AuthWithFace;
import com.eldero.android.product.utils.ZUtils;
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.utils.PermissonUtils;
import com.eldero.android.weexlib.jislogin.Base64;
import com.jalletec.ctid.mylibrary.CTID_interfacce;
import com.jalletec.ctid.mylibrary.UserInfo;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVBigWhite extends BaseCordovaPlugin {
    /**
     * Each execute call overwrites this, so a result that arrives later is sent to whichever
     * context was stored last.
     */
    private CallbackContext mCallbackContext;
    /**
     * An empty string means "take the identity from the stored user profile" (see humanface);
     * humanfaceByNameId fills it from JavaScript instead.
     */
    private String name;
    private String cardid;


    private final UserModel mUserModel = new UserModel();


    /**
     * Used both as an action name and as the "next" tag given to the permission request, which
     * onActivityResult reads back to pick the flow.
     */
    private final String nextName = "beginFace";
    private final String nextName_third = "thirdFace";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        // Stored before dispatching, because the UI-thread steps and onActivityResult reply
        // through this field rather than the parameter.
        mCallbackContext = callbackContext;

        if (nextName.equals(action)) {
            // Clearing both fields makes starthumanface check the login state and makes humanface
            // copy the identity from the profile.
            name = "";
            cardid = "";
            cordova.getActivity().runOnUiThread(this::starthumanface);
        }

        if (nextName_third.equals(action)) {

            // With no user info the reply is success with the not-logged-in text, not an error, so
            // the JavaScript side must check the payload.
            UserModel userModel = new UserModel();
            //判断用户对象
            if (userModel.getUserInfo() == null) {
                callbackContext.success("未登录");
            } else {
                cordova.getActivity().runOnUiThread(() -> {
                    ArrayList<String> requestPermissions = new ArrayList<>();
                    requestPermissions.add(Manifest.permission.CAMERA);
                    requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // The permission result comes back through onActivityResult with
                    // PermissionConfig.REQUEST_CODE_PERMISSION_CORDOVA, and the "next" extra
                    // carries nextName_third.
                    PermissonUtils.requestPermissionByCordovaForResult(cordova, this, requestPermissions, nextName_third, "访问相册、拉起摄像头功能");
                });
            }
        }
        if ("humanfaceByNameId".equals(action)) {
            // getString throws JSONException if index 0 or 1 is missing, and that exception leaves
            // execute before any UI work is queued.
            name = args.getString(0);
            cardid = args.getString(1);
            cordova.getActivity().runOnUiThread(this::starthumanface);
        }
        // Only the three known actions return true, and mCallbackContext always
        // holds the latest call's context, which receives the result.
        return nextName.equals(action) || nextName_third.equals(action) || "humanfaceByNameId".equals(action);
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    /**
     * Copies every map entry into a JSONObject as a string. A put that throws is printed and
     * skipped, so the other entries are still returned.
     */
    private String toJsonObj(Map<String, String> map) {
        JSONObject mJSONObject = new JSONObject();

        Iterator<String> iterator = map.keySet().iterator();//map转JSONObject
        String key;
        String value;
        while (iterator.hasNext()) {
            key = iterator.next();
            value = map.get(key);
            try {
                mJSONObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //输出json字符串
        return mJSONObject.toString();
    }


    //判断登陆模块
    public void starthumanface() {
        // An empty stored "userinfo" string is treated as "no user logged in".
        SPUtils spUtils = SPUtils.init("user_info");
        String json = spUtils.getString("userinfo", "");
        // Only the empty-name path (beginFace) checks login; with an explicit name the flow goes
        // straight to humanface.
        if ("".equals(name)) {
            if (TextUtils.isEmpty(json)) {
                Intent intent = new Intent();
                String appLoginClassName = "";
                try {
                    // The login activity's class name is read from the manifest meta-data of this
                    // app's own package.
                    ApplicationInfo appInfo = cordova.getActivity().getPackageManager().getApplicationInfo(cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA);
                    appLoginClassName = appInfo.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (!"".equals(appLoginClassName) && appLoginClassName != null) {
                    intent.setComponent(new ComponentName(cordova.getActivity().getPackageName(), appLoginClassName));
                    // A page ending in ".WXPageActivity" gets its bundle URL and title packed into
                    // a JSON string, which is passed as the intent's data URI.
                    if (appLoginClassName.endsWith(".WXPageActivity")) {
                        //跳转weex登录
                        try {
                            JSONObject params = new JSONObject();
                            Uri dataUri = Uri.parse(ConstantNew.LOGIN_WEEX_URL);
                            params.put("WeexBundle", dataUri.toString());
                            params.put("WeexTitle", "用户登录");
                            intent.setData(Uri.parse(params.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Request code 1122 makes onActivityResult recheck the stored user and, if one
                    // is now present, call starthumanface again.
                    cordova.startActivityForResult(this, intent, 1122);
                } else {
                    // If no login class is configured, the caller gets the not-logged-in text as a
                    // success reply.
                    mCallbackContext.success("未登录");
                }
            } else {
                humanface();
            }
        } else {
            humanface();
        }


    }


    //判断实名认证
    public void humanface() {
        UserInfoBean userInfo = mUserModel.getUserInfo();
        if (userInfo != null) {
            // This is a substring test, so an authlevel such as "12" also matches and is answered
            // with the real-name prompt and an error.
            if (userInfo.getAuthlevel().contains("1") || userInfo.getAuthlevel().contains("2")) {
                ToastUtils.showShort("请先进行实名认证");
                mCallbackContext.error("请先进行实名认证");
            } else {
                // The profile is used only when no name was given: usertype "1" takes
                // papersnumber, "2" takes cardid, and any other type leaves cardid as it was,
                // which is empty after beginFace.
                if ("".equals(name)) {
                    name = userInfo.getName();
                    String usertype = userInfo.getUsertype();
                    if ("1".equals(usertype)) {//个人
                        cardid = userInfo.getPapersnumber();
                    } else if ("2".equals(usertype)) {//法人
                        cardid = userInfo.getCardid();
                    }
                }
                // A blank or whitespace-only ID shows the auth dialog and ends with an error
                // reply, with no permission request.
                if(StringUtils.isTrimEmpty(cardid)){
                    ZUtils.showAuthDialog(cordova.getActivity());
                    mCallbackContext.error("请先进行实名认证");
                }else{
                    ArrayList<String> requestPermissions = new ArrayList<>();
                    requestPermissions.add(Manifest.permission.CAMERA);
                    requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissonUtils.requestPermissionByCordovaForResult(cordova, this, requestPermissions, nextName, "访问相册、拉起摄像头功能");
                }
            }
        } else {
            ToastUtils.showShort("请先登录");
            mCallbackContext.success("未登录");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Three request codes lead here: the permission flow, the login page (1122) and the
        // liveness capture (123).
        if (requestCode == PermissionConfig.REQUEST_CODE_PERMISSION_CORDOVA) {
            if (resultCode == Activity.RESULT_OK) {
                // The "next" extra is the tag given when permissions were requested, so it tells
                // the beginFace path from the thirdFace path.
                String stringExtra = intent.getStringExtra("next");
                if (nextName.equals(stringExtra)) {
                    new AuthWithFace(cordova.getActivity()).authWithFace(name, cardid, new ICallback() {
                        @Override
                        public void onResponse(Map<String, String> resultMap) {
                            // requireNonNull throws if "resultStatus" is missing. Only "9000"
                            // posts the "face" event on RxBus, and every status still sends the
                            // whole map back as JSON.
                            switch (Objects.requireNonNull(resultMap.get("resultStatus"))) {
                                case "9000":
                                    RxBus.getInstance().post("face",null);
                            }

                            mCallbackContext.success(toJsonObj(resultMap));
                        }
                    }, new AuthWithFace.ErrorCallback() {
                        @Override
                        public void onFail(int code, String msg) {
                            //code 为错误代码 msg为错误描述
                            JSONObject mJSONObject = new JSONObject();
                            try {
                                mJSONObject.put("resultStatus", code);
                                mJSONObject.put("result", "false");
                                mJSONObject.put("msg", msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {

                                // Being in finally, the reply is sent even if a put fails.
                                // Failures are sent as success with result "false", so the caller
                                // must read that field.
                                mCallbackContext.success(mJSONObject.toString());
                            }

                        }
                    });
                } else if (nextName_third.equals(stringExtra)) {
                    cordova.startActivityForResult(this, new Intent(cordova.getActivity(), SilentLivenessActivity.class), 123);
                }

            } else {
                // A denied permission is reported as resultStatus 400 through success, in the same
                // shape as the face-auth failure.
                JSONObject mJSONObject = new JSONObject();
                try {
                    mJSONObject.put("resultStatus", 400);
                    mJSONObject.put("result", "false");
                    mJSONObject.put("msg", "已拒绝权限，无法使用拍照组件");
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {

                    mCallbackContext.success(mJSONObject.toString());
                }
            }
        } else if (requestCode == 1122) {
            // After the login page returns, the stored user is read again rather than trusting the
            // result code alone.
            if (resultCode == Activity.RESULT_OK) {
                SPUtils spUtils = SPUtils.init("user_info");
                String json = spUtils.getString("userinfo", "");
                if (TextUtils.isEmpty(json)) {
                    mCallbackContext.success("未登录");
                } else {
                    starthumanface();
                }
            } else {
                mCallbackContext.success("未登录");
            }
        } else if (requestCode == 123) {
            // A non-OK result from the liveness screen sends no reply at all.
            if (resultCode == Activity.RESULT_OK) {
                UserInfoBean userInfo = new UserModel().getUserInfo();
                if (userInfo != null) {
                    // Unlike humanface, any usertype other than "1" uses cardid here.
                    String UserCardNo = "1".equals(userInfo.getUsertype()) ? userInfo.getPapersnumber() : userInfo.getCardid();
                    UserInfo userInfo2 = new UserInfo();
                    userInfo2.setCardNo(UserCardNo);
                    userInfo2.setUserName(userInfo.getName());
                    File tempFile = new File(SilentLivenessActivity.FILE_IMAGE);
                    // The captured image must exist and be non-empty. Otherwise the caller gets
                    // the "unknown error" reply.
                    if (tempFile.exists() && tempFile.length() > 0) {
                        // Two chained calls: the apply call yields a business serial number, which
                        // is passed with the Base64 photo and user data to the verify call. Only
                        // result code "10000" replies success; anything else sends the result
                        // message as an error.
                        CTID_interfacce.CTID_getCtidVerifyApply("0x42", resultVo -> CTID_interfacce.CTID_getCtidVerify(resultVo.getBusinessSerialNumber(), "", "0x42", "", file2Base64(tempFile), userInfo2, resultVo1 -> {
                            if ("10000".equals(resultVo1.getResultCode())) {
                                mCallbackContext.success("success");
                            } else {
                                mCallbackContext.error(resultVo1.getResultMsg());
                            }
                        }));
                    } else {
                        mCallbackContext.error("unknown error");
                    }
                } else {
                    mCallbackContext.success("未登录");
                }
            }
        }
    }

    /**
     * Returns null for a null file or when reading throws IOException; the stream is closed in
     * finally in both cases.
     */
    private static String file2Base64(File file) {
        if (file == null) {
            return null;
        }
        String fileBase64Str = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read call, then
            // Base64-encoded.
            byte[] b = new byte[fis.available()];
            fis.read(b);
            fileBase64Str = Base64.encode(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileBase64Str;
    }

    /**
     * This overload always returns false; action handling is in the three-argument execute above.
     */
    @Override
    protected boolean execute(String action, JSONArray args) {
        return false;
    }
}
