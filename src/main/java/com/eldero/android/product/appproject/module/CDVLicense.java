/*
 * Provides the single action "openEsscSdk", which face-verifies the logged-in user and opens the
 * ESSC screen through ESSCUtils.startESSC on success. The flow runs execute, then openEsscSdk on
 * the UI thread, which checks the profile, fills name and cardid, and requests camera and storage
 * permission tagged "openEsscSdk". onActivityResult picks up the granted permission, runs
 * AuthWithFace, and replies with a result/msg JSON object. Without a stored user, the Weex login
 * page opens instead.
 */
package com.eldero.android.product.appproject.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.AuthWithFace;
import com.eldero.android.product.utils.ESSCUtils;
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.utils.PermissonUtils;
import com.eldero.android.weexlib.intent.WXPageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVLicense extends BaseCordovaPlugin {
    /**
     * Profile read on each openEsscSdk call; null means no user is logged in.
     */
    private UserInfoBean userInfoEntity;
    /**
     * name and cardid are set by openEsscSdk before the permission request and read later by
     * onActivityResult.
     */
    private String name = "";
    private String cardid = "";
    /**
     * Tag sent with the permission request and matched against the "next" extra when the result
     * returns.
     */
    private final String nextName;
    private CallbackContext mCallbackContext;
    private JSONObject mjsonObject;
    /**
     * Keys are overwritten by each reply; only "result" and "msg" are ever set here.
     */
    private Map<String, String> resultmap = new HashMap<>();


    public CDVLicense() {
        this.nextName = "openEsscSdk";
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        mCallbackContext = callbackContext;
        if ("openEsscSdk".equals(action)) {
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openEsscSdk();

                }
            });
            return true;
        }
        return false;
    }

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        return false;
    }

    private void openEsscSdk() {
        userInfoEntity = new UserModel().getUserInfo();
        if (userInfoEntity != null) {
            // An authlevel containing "1" or "2" is rejected with a toast and an error, and no
            // permission is requested.
            if (userInfoEntity.getAuthlevel().contains("1") || userInfoEntity.getAuthlevel().contains("2")) {
                ToastUtils.showShort("请先进行实名认证");
                mCallbackContext.error("请先进行实名认证");
            } else {
                name = userInfoEntity.getName();
                // A usertype of "1" uses papersnumber and "2" uses cardid; any other type leaves
                // cardid at its previous value.
                if ("1".equals(userInfoEntity.getUsertype())) {
                    cardid = userInfoEntity.getPapersnumber();
                } else if ("2".equals(userInfoEntity.getUsertype())) {
                    cardid = userInfoEntity.getCardid();
                }

                ArrayList<String> permArrays = new ArrayList<>();
                permArrays.add(Manifest.permission.CAMERA);
                permArrays.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                PermissonUtils.requestPermissionByCordovaForResult(cordova, this, permArrays, nextName, "访问相册、拉起摄像头功能");
            }
        } else {
            // When no user is stored, the Weex login page opens and the JS call is told so.
            WXPageActivity.intentActivity(cordova.getActivity(), ConstantNew.LOGIN_WEEX_URL, "登录");
            mCallbackContext.success("未登录");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PermissionConfig.REQUEST_CODE_PERMISSION_CORDOVA) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the flow tagged "openEsscSdk" continues; other tags are ignored here.
                String netxt = data.getStringExtra("next");
                if (("openEsscSdk").equals(netxt)) {
                    AuthWithFace authWithFace = new AuthWithFace(cordova.getActivity());
                    authWithFace.authWithFace(name, cardid, new ICallback() {
                        @Override
                        public void onResponse(Map<String, String> map) {
                            // Only 9000 opens ESSC and replies result "true", and only when a
                            // callback exists. Statuses 4000 and 6002 share the network-failure
                            // message, 6001 reports a cancelled scan, and any other status reports
                            // failure. Unlike CDVHumanFace, these replies carry result "false" and
                            // no raw data.
                            switch (map.get("resultStatus")) {
                                case "9000":
                                    if (mCallbackContext != null) {
                                        ESSCUtils.startESSC(cordova.getActivity());
                                        resultmap.put("result", "true");
                                        resultmap.put("msg", "打开成功");
                                        mjsonObject = new JSONObject(resultmap);
                                        mCallbackContext.success(mjsonObject);
                                    }
                                    break;
                                case "4000":
                                case "6002":
                                    resultmap.put("result", "false");
                                    resultmap.put("msg", "网络连接失败");
                                    mjsonObject = new JSONObject(resultmap);
                                    mCallbackContext.success(mjsonObject);
                                    break;
                                case "6001":
                                    resultmap.put("result", "false");
                                    resultmap.put("msg", "您已取消扫脸");
                                    mjsonObject = new JSONObject(resultmap);
                                    mCallbackContext.success(mjsonObject);
                                    break;
                                default:
                                    resultmap.put("result", "false");
                                    resultmap.put("msg", "扫脸失败");
                                    mjsonObject = new JSONObject(resultmap);
                                    mCallbackContext.success(mjsonObject);
                                    break;
                            }
                        }
                    }, ((errCode, errMsg) -> {
                        // The SDK message is passed through for errCode 404 only; every other code
                        // gets a fixed message.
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
                // Denial only shows a toast, and no reply is sent through the callback on this
                // path.
                ToastUtils.showShort("您已拒绝权限，无法使用拍照组件");
            }
        }
    }
}
