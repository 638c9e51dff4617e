/*
 * Shows a light-app web page through WebviewCountActivity and adds a favorite toggle to the top
 * bar. Callers start it with intentActivity, which packs the page, share and app values into
 * Intent extras. initView reads the app id, name and collect flag back, then either trusts a
 * "true" flag or asks the server. After that, the selected state of collectIv alone records
 * whether the app is collected: a tap on a selected icon cancels, otherwise it collects, and each
 * successful reply flips the icon and posts a "collect" event on RxBus. The three server calls are
 * sent only when a stored user with a non-empty uuid exists.
 */
package com.eldero.android.product.component.lightapp;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.weexlib.intent.WXPageActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppWebviewActivity extends WebviewCountActivity {
    public static final String APP_ID = "app_id";
    public static final String APP_NAME = "app_name";
    public static final String IS_COLLECT = "isCollect";
    /**
     * Short form with no sharing: it passes hasShare false and empty strings for the five share
     * values, and forwards the app values unchanged.
     */
    public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType,
                                      String app_id, String app_name, String isCollect) {
        intentActivity(activity, url, title, isgoback, topType, false,
                "", "", "", "", "", app_id, app_name, isCollect);
    }

    /**
     * Only the last three extras are read back in this class, in initView. The others are stored
     * under fixed string keys such as "TOP_TYOE", and any reader must use those keys exactly.
     */
    public static void intentActivity(Activity activity,String url,String title,String isgoback,String topType, boolean hasShare,
                                          String share_title, String share_text, String share_url, String image_path, String image_url,
                                      String app_id, String app_name, String isCollect) {
        Intent intent = new Intent();
        intent.setClass(activity, AppWebviewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISGOBACK", isgoback);
        intent.putExtra("TOP_TYOE", topType);
        intent.putExtra("HAS_SHARE", hasShare);
        intent.putExtra("SHARE_TITLE", share_title);
        intent.putExtra("SHARE_TEXT", share_text);
        intent.putExtra("SHARE_URL", share_url);
        intent.putExtra("IMAGE_PATH", image_path);
        intent.putExtra("IMAGE_URL", image_url);
        intent.putExtra(APP_ID, app_id);
        intent.putExtra(APP_NAME, app_name);
        intent.putExtra(IS_COLLECT, isCollect);
        activity.startActivity(intent);
    }

    /**
     * appId and appName come from the launch Intent and go into every favorite request. isCollect
     * keeps the raw string extra and is only compared against "true".
     */
    private String appId;
    private String appName;
    private String isCollect;
    /**
     * The selected flag of this icon is the live favorite state. The click handler reads it and
     * the server callbacks set it.
     */
    private ImageView collectIv;
    private FavoriteModel favoriteModel;
    private UserModel userModel;
    @Override
    public int getContentViewId() {
        return R.layout.lightapp_webview;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // With no Intent the three fields stay null, and the null flag leads to the server check
        // below.
        if(intent != null){
            appId = intent.getStringExtra(APP_ID);
            appName = intent.getStringExtra(APP_NAME);
            isCollect = intent.getStringExtra(IS_COLLECT);
        }
        favoriteModel = new FavoriteModel();
        userModel = new UserModel();
        collectIv = findViewById(R.id.top_collect_iv);
        // Only the exact string "true" skips the network check. Any other value, including null or
        // "True", calls isCollect(), which can turn the icon on but never off.
        if("true".equals(isCollect)){
            collectIv.setSelected(true);
        }else{
            isCollect();
        }

        // The handler decides from the icon's current selected state, not from the isCollect
        // field, so it follows changes made by the callbacks.
        collectIv.setOnClickListener(v-> {
            if(collectIv.isSelected()){
                cancelCollect();
            }else{
                collect();
            }
        });
    }

    /**
     * Asks the server whether appId is already collected for the stored user. It never redirects
     * to login, and a failed call or a non-"true" result leaves the icon unchanged.
     */
    private void isCollect() {
        UserInfoBean userInfo = userModel.getUserInfo();
        if(userInfo != null && !StringUtils.isEmpty(userInfo.getUuid())){
            Map<String, String> data = favoriteModel.requestIsCollect(userInfo.getUuid(), appId, "1");
            JPaaSRequest.post("jmportalnzjk", "isCollected",
                    data, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String returnStr) {
                            try {
                                JSONObject json = new JSONObject(returnStr);
                                // The default "false" means a reply without a "result" key counts
                                // as not collected.
                                String result = json.optString("result", "false");
                                if ("true".equals(result)) {
                                    collectIv.setSelected(true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFail(int errCode, String errMsg) {
                        }
                    });
        }
    }

    /**
     * With no stored user, or an empty uuid, this opens the login page instead of sending. The
     * login name is passed as both the second and third arguments of requestCollect.
     */
    private void collect(){
        UserInfoBean userInfo = userModel.getUserInfo();
        if(userInfo != null && !StringUtils.isEmpty(userInfo.getUuid())){
            Map<String, String> data = favoriteModel.requestCollect(userInfo.getUuid(),userInfo.getLoginname(),
                    userInfo.getLoginname(), userInfo.getMobile(), appId, appName, "1");
            JPaaSRequest.post("jmportalnzjk", "collect",
                    data, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String returnStr) {
                            try {
                                JSONObject json = new JSONObject(returnStr);
                                String result = json.optString("result", "false");
                                String message = json.optString("message", "");
                                // Any result other than the exact string "true" counts as failure.
                                // The server message is shown when it is non-empty, otherwise a
                                // fixed fallback text.
                                if ("true".equals(result)) {
                                    collectIv.setSelected(true);
                                    // The event carries a null payload, and the same key is posted
                                    // after a cancel, so it does not say which way the state
                                    // changed.
                                    RxBus.getInstance().post("collect", null);
                                }else{
                                    ToastUtils.showShort(StringUtils.isEmpty(message) ? "收藏失败" : message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("收藏失败");
                            }
                        }
                        @Override
                        public void onFail(int errCode, String errMsg) {
                            // A request-level failure shows errMsg exactly as the callback
                            // delivers it.
                            ToastUtils.showShort(errMsg);
                        }
                    });
        }else{
            intentLogin();
        }
    }

    /**
     * Mirrors collect, but with no stored user it does nothing and opens no login page.
     */
    private void cancelCollect(){
        UserInfoBean userInfo = userModel.getUserInfo();
        if(userInfo != null && !StringUtils.isEmpty(userInfo.getUuid())){
            Map<String, String> data = favoriteModel.requestCancelCollect(userInfo.getUuid(), appId, "1");
            JPaaSRequest.post("jmportalnzjk", "cancelCollect",
                    data, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String returnStr) {
                            try {
                                JSONObject json = new JSONObject(returnStr);
                                String result = json.optString("result", "false");
                                String message = json.optString("message", "");
                                if ("true".equals(result)) {
                                    // Only a "true" result unselects the icon; any failure keeps
                                    // it selected.
                                    collectIv.setSelected(false);
                                    RxBus.getInstance().post("collect", null);
                                }else{
                                    ToastUtils.showShort(StringUtils.isEmpty(message) ? "取消收藏失败" : message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("取消收藏失败");
                            }
                        }
                        @Override
                        public void onFail(int errCode, String errMsg) {
                            ToastUtils.showShort(errMsg);
                        }
                    });
        }
    }

    /**
     * Opens ConstantNew.LOGIN_WEEX_URL in a Weex page activity. Nothing here checks the favorite
     * state again afterwards.
     */
    private void intentLogin() {
        WXPageActivity.intentActivity(this, ConstantNew.LOGIN_WEEX_URL, "登录");
    }
}
