/*
 * Runs face verification for JavaScript callers, either for the logged-in user ("humanface") or
 * for a name and ID number passed in ("humanfaceByNameId"). The "humanface" path checks for a
 * stored user and, if there is none, opens a login activity named in the manifest metadata; it
 * resumes from onActivityResult with request code 1122. With a user present, humanface() takes the
 * identity from the profile and asks for camera and storage permission; the permission result
 * comes back in onActivityResult, which runs AuthWithFace and turns its resultStatus into a JSON
 * reply. The "humanfaceByNameId" path validates its inputs and calls AuthWithFace directly, with
 * no permission step. The callback, name, cardid and resultmap fields carry state across these
 * asynchronous steps, and each execute call replaces them.
 */
package com.eldero.android.product.appproject.module;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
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
import com.eldero.android.product.utils.CheckIDCard;
import com.eldero.android.product.utils.ZUtils;
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.utils.PermissonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：人脸识别
 */
public class CDVHumanFace extends BaseCordovaPlugin {

    /**
     * Callback of the most recent execute call; every later step, including activity results,
     * replies through it.
     */
    private CallbackContext mCallbackContext;
    /**
     * Holds the JSON reply most recently built from resultmap.
     */
    private JSONObject mjsonObject;
    /**
     * Tag passed with the permission request and matched against the "next" extra in
     * onActivityResult to resume this flow.
     */
    private final String nextName;
    private final UserModel mUserModel;
    /**
     * Reply fields "result", "msg" and sometimes "data"; cleared at the start of each execute so
     * keys from an earlier call are not sent again.
     */
    private final Map<String, String> resultmap;
    /**
     * An empty name means the identity is read from the logged-in user's profile instead of from
     * the caller.
     */
    private String name;
    private String cardid;

    public CDVHumanFace() {
        this.nextName = "humanface";
        mUserModel = new UserModel();
        resultmap = new HashMap<>();
    }

    /**
     * The two-argument form always declines; actions are handled by the overload that receives a
     * CallbackContext.
     */
    @Override
    protected boolean execute(String action, JSONArray args) {
        return false;
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Stored before dispatch because the UI-thread work and activity results reply later.
        mCallbackContext = callbackContext;
        resultmap.clear();
        if ("humanface".equals(action)) {
            // Blanking the identity makes starthumanface and humanface read it from the stored
            // profile rather than reuse values from an earlier call.
            name = "";
            cardid = "";
            // Posted to the UI thread so activity launches and toasts happen on the main thread.
            cordova.getActivity().runOnUiThread(this::starthumanface);
        }
        if ("humanfaceByNameId".equals(action)) {
            // getString throws JSONException when an argument is missing, and the exception
            // propagates out of execute.
            name = args.getString(0);
            cardid = args.getString(1);
            cordova.getActivity().runOnUiThread(this::starthumanfaceByNameID);
        }
        // Only the two known actions return true; Cordova reports any other as invalid.
        return "humanface".equals(action) || "humanfaceByNameId".equals(action);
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
     * 判断用户是否登录
     */
    public void starthumanface() {

        // A non-empty "userinfo" entry in the "user_info" preferences is treated as a logged-in
        // user.
        String userStr = SPUtils.init("user_info").getString("userinfo", "");
        // When a name is already set, the login check is skipped and verification starts directly.
        if ("".equals(name)) {
            if (TextUtils.isEmpty(userStr)) {
                Intent loginintent = new Intent();
                String loginuri = "";
                try {
                    // The login activity's class name comes from the HANWEBJSSDK_LOGINCLASSMAME
                    // metadata key; when the key is absent, loginuri stays empty.
                    String scheme = cordova.getActivity().getPackageManager().getApplicationInfo(cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
                    loginuri = scheme == null ? "" : scheme;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // When no login class is configured, JavaScript gets the success string "未登录" and
                // no login screen opens.
                if (!("".equals(loginuri)) && loginuri != null) {
                    loginintent.setComponent(new ComponentName(cordova.getActivity().getPackageName(), loginuri));
                    // A Weex page activity takes its bundle URL and title as a JSON string placed
                    // in the intent data.
                    if (loginuri.endsWith(".WXPageActivity")) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("WeexBundle", Uri.parse(ConstantNew.LOGIN_WEEX_URL).toString());
                            object.put("WeexTitle", "用户登录");
                            loginintent.setData(Uri.parse(object.toString()));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    mCallbackContext.success("未登录");
                    return;
                }
                // The 1122 result is handled in onActivityResult, which rechecks the stored user
                // before calling starthumanface again.
                cordova.startActivityForResult(this, loginintent, 1122);

            } else {
                humanface();
            }
        } else {
            humanface();
        }
    }


    /**
     * Checks the caller's name and ID first. Each validation failure is returned through success
     * with result "false" and a toast, not through error.
     */
    public void starthumanfaceByNameID() {
        if ("".equals(name)) {
            ToastUtils.showShort("姓名不能为空");
            resultmap.put("result", "false");
            resultmap.put("msg", "姓名不能为空");
            mjsonObject = new JSONObject(resultmap);
            mCallbackContext.success(mjsonObject);
            return;
        }
        // Any cardid that CheckIDCard rejects stops the flow here, and the message refers to a
        // non-mainland ID holder.
        if (!CheckIDCard.checkIsIdCard(cardid)) {
            ToastUtils.showShort("非大陆公民身份证认证用户无法进行扫脸认证");
            resultmap.put("result", "false");
            resultmap.put("msg", "非大陆公民身份证认证用户无法进行扫脸认证");
            mjsonObject = new JSONObject(resultmap);
            mCallbackContext.success(mjsonObject);
            return;
        }
        AuthWithFace authWithFace = new AuthWithFace(cordova.getActivity());
        authWithFace.authWithFace(name, cardid, new ICallback() {
            @Override
            public void onResponse(Map<String, String> map) {
                // Maps resultStatus to a message: 9000 gives "成功", 4000, 6001 and 6002 each get
                // their own text, and any other code gives "认证失败". Every branch sets result "true"
                // and attaches the raw map, so JavaScript must read msg to tell success from
                // failure; for example, a status of "6001" produces result "true" with msg "已取消".
                switch (map.get("resultStatus")) {
                    case "9000":
                        // The "face" event is posted on success only, so RxBus subscribers hear of
                        // successful verifications alone.
                        RxBus.getInstance().post("face", null);
                        resultmap.put("result", "true");
                        resultmap.put("msg", "成功");
                        // String.valueOf gives the map's toString text, so data is a plain string
                        // rather than a nested JSON object.
                        resultmap.put("data", String.valueOf(map));
                        mjsonObject = new JSONObject(resultmap);
                        mCallbackContext.success(mjsonObject);
                        break;
                    case "4000":
                        resultmap.put("result", "true");
                        resultmap.put("msg", "系统异常");
                        resultmap.put("data", String.valueOf(map));
                        mjsonObject = new JSONObject(resultmap);
                        mCallbackContext.success(mjsonObject);
                        break;
                    case "6001":
                        resultmap.put("result", "true");
                        resultmap.put("msg", "已取消");
                        resultmap.put("data", String.valueOf(map));
                        mjsonObject = new JSONObject(resultmap);
                        mCallbackContext.success(mjsonObject);
                        break;
                    case "6002":
                        resultmap.put("result", "true");
                        resultmap.put("msg", "网络异常");
                        resultmap.put("data", String.valueOf(map));
                        mjsonObject = new JSONObject(resultmap);
                        mCallbackContext.success(mjsonObject);
                        break;
                    default:
                        resultmap.put("result", "true");
                        resultmap.put("msg", "认证失败");
                        resultmap.put("data", String.valueOf(map));
                        mjsonObject = new JSONObject(resultmap);
                        mCallbackContext.success(mjsonObject);
                        break;
                }

            }
        }, ((errCode, errMsg) -> {
            resultmap.put("result", "false");
            if (errCode == 404) {
                resultmap.put("msg", errMsg);
            } else {
                resultmap.put("msg", "获取支付宝地址失败");
            }
            mjsonObject = new JSONObject(resultmap);
            mCallbackContext.success(mjsonObject);
        }));
    }

    /**
     * Checks the profile's authlevel, fills in the identity when the caller gave none, then
     * requests permissions. Verification itself starts only after the permission result reaches
     * onActivityResult.
     */
    public void humanface() {
        UserInfoBean user = mUserModel.getUserInfo();
        if (user != null) {
            // Users whose authlevel contains "1" or "2" are stopped with a prompt to complete
            // real-name verification, and the callback gets an error.
            if (user.getAuthlevel().contains("1") || user.getAuthlevel().contains("2")) {
                ToastUtils.showShort("请先进行实名认证");
                mCallbackContext.error("请先进行实名认证");
                return;
            } else {
                // The profile is used only when no name was supplied. A usertype of "1" reads
                // papersnumber and "2" reads cardid, while any other type leaves cardid as it was,
                // which is empty after the "humanface" action.
                if ("".equals(name)) {
                    name = user.getName();
                    if ("1".equals(user.getUsertype())) {
                        cardid = user.getPapersnumber();
                    } else if ("2".equals(user.getUsertype())) {
                        cardid = user.getCardid();
                    }
                }
            }
            // A blank or whitespace-only ID opens the real-name dialog and ends the call with an
            // error.
            if (StringUtils.isTrimEmpty(cardid)) {
                ZUtils.showAuthDialog(cordova.getActivity());
                mCallbackContext.error("请先进行实名认证");
                return;
            }
            ArrayList<String> permArrays = new ArrayList<>();
            permArrays.add(Manifest.permission.CAMERA);
            permArrays.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The result comes back through onActivityResult with REQUEST_CODE_PERMISSION_CORDOVA
            // and a "next" extra equal to nextName.
            PermissonUtils.requestPermissionByCordovaForResult(cordova, this, permArrays, nextName, "访问相册、拉起摄像头功能");

        } else {
            ToastUtils.showShort("请先登录");
            // A missing user is reported through success with the string "未登录", not as an error.
            mCallbackContext.success("未登录");
        }
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two request codes are handled: the permission flow started by humanface and the login
        // activity started with 1122.
        if (requestCode == PermissionConfig.REQUEST_CODE_PERMISSION_CORDOVA) {
            if (resultCode == Activity.RESULT_OK) {
                // The "next" extra names the flow that asked for permission; only "humanface" goes
                // on to verification.
                String netxt = data.getStringExtra("next");
                if (("humanface").equals(netxt)) {
                    AuthWithFace authWithFace = new AuthWithFace(cordova.getActivity());
                    // Uses the same status-to-message mapping as starthumanfaceByNameID, with the
                    // name and cardid fixed before the permission request.
                    authWithFace.authWithFace(name, cardid, new ICallback() {
                        @Override
                        public void onResponse(Map<String, String> map) {
                            switch (map.get("resultStatus")) {
                                case "9000":
                                    RxBus.getInstance().post("face", null);
                                    resultmap.put("result", "true");
                                    resultmap.put("msg", "成功");
                                    resultmap.put("data", String.valueOf(map));
                                    mjsonObject = new JSONObject(resultmap);
                                    mCallbackContext.success(mjsonObject);
                                    break;
                                case "4000":
                                    resultmap.put("result", "true");
                                    resultmap.put("msg", "系统异常");
                                    resultmap.put("data", String.valueOf(map));
                                    mjsonObject = new JSONObject(resultmap);
                                    mCallbackContext.success(mjsonObject);
                                    break;
                                case "6001":
                                    resultmap.put("result", "true");
                                    resultmap.put("msg", "已取消");
                                    resultmap.put("data", String.valueOf(map));
                                    mjsonObject = new JSONObject(resultmap);
                                    mCallbackContext.success(mjsonObject);
                                    break;
                                case "6002":
                                    resultmap.put("result", "true");
                                    resultmap.put("msg", "网络异常");
                                    resultmap.put("data", String.valueOf(map));
                                    mjsonObject = new JSONObject(resultmap);
                                    mCallbackContext.success(mjsonObject);
                                    break;
                                default:
                                    resultmap.put("result", "true");
                                    resultmap.put("msg", "认证失败");
                                    resultmap.put("data", String.valueOf(map));
                                    mjsonObject = new JSONObject(resultmap);
                                    mCallbackContext.success(mjsonObject);
                                    break;
                            }
                        }
                    }, ((errCode, errMsg) -> {
                        resultmap.put("result", "false");
                        if (errCode == 404) {
                            resultmap.put("msg", errMsg);
                        } else {
                            resultmap.put("msg", "获取支付宝地址失败");
                        }
                        mjsonObject = new JSONObject(resultmap);
                        mCallbackContext.success(mjsonObject);
                    }));
                }
            } else {
                // A refused permission is reported as result "false" and no verification is
                // started.
                resultmap.put("result", "false");
                resultmap.put("msg", "您已拒绝权限，无法使用拍照组件");
                mjsonObject = new JSONObject(resultmap);
                mCallbackContext.success(mjsonObject);
            }
        } else if (requestCode == 1122) {
            // The preferences are read again after login. A cancelled login, or a login that still
            // leaves no stored user, replies "未登录"; otherwise starthumanface runs again and now
            // reaches humanface.
            String userinfo = SPUtils.init("user_info").getString("userinfo", "");
            if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(userinfo)) {
                mCallbackContext.success("未登录");
            } else {
                starthumanface();
            }
        }

    }
}
