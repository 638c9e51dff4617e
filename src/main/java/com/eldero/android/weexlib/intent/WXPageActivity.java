/*
 * Hosts a Weex page in a full-screen activity. intentActivity packs the bundle URL, the title and
 * any extra string pairs into one JSON object and carries its text as the intent's data URI.
 * initData parses that JSON back, applies the title and the optional hidden bar, and resolves the
 * URL to load, falling back to the app launch URL. It then registers the page with RouterTracker.
 * Render callbacks switch between the loading image and dialog and the error view, whose refresh
 * rebuilds the instance and renders again. Both the toolbar back button and the system back key go
 * through RouterTracker.pop.
 */
package com.eldero.android.weexlib.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.expection.LimitExpection;
import com.eldero.android.util.AppConfig;
import com.eldero.android.utils.LoadingUtils;
import com.eldero.android.weexlib.R;
import com.eldero.android.weexlib.databinding.ActivityWxpageBinding;
import com.eldero.android.weexlib.navigator.RouterTracker;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPageActivity extends AbsWeexActivity<ActivityWxpageBinding> implements WXSDKInstance.NestedInstanceInterceptor {

    private static final String TAG = "WXPageActivity";
    /**
     * 该Activity需要的参数
     */
    private static final String WEEXBUNDLE = "WeexBundle";
    /**
     * JSON key for the toolbar title text.
     */
    private static final String WEEXTITLE = "WeexTitle";
    private ImageView imageLoading;
    private LimitExpection mLimitExpection;

    private RelativeLayout toolbar;
    private TextView titleText;


    @Override
    public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
        Log.d(TAG, "Nested Instance created.");
    }

    //url，该weex页面的路由标题,url中的query参数
    public static void intentActivity(Activity context, String url, String title) {
        intentActivity(context, url, title, null);
    }

    public static void intentActivity(Activity context, String url, String title, Map<String, String> map) {
        JSONObject jsonParam = null;
        try {
            jsonParam = new JSONObject();
            jsonParam.put(WEEXBUNDLE, Uri.parse(url).toString());
            jsonParam.put(WEEXTITLE, title);
            // Extra entries are written after the two fixed keys, so a map key "WeexBundle" or
            // "WeexTitle" replaces them. Keys read in initData, such as WeexHideBar and
            // WeexIsDark, can also be supplied here.
            if (map != null) {
                for (Map.Entry<String, String> entry: map.entrySet()) {
                    jsonParam.put(entry.getKey(), entry.getValue());
                }
            }

            Intent intent = new Intent(context, WXPageActivity.class);
            // The JSON text itself is the data URI, not an extra; initData reads it back through
            // getData().toString().
            intent.setData(Uri.parse(jsonParam.toString()));
            context.startActivity(intent);
        } catch (JSONException e) {
            // If the JSON cannot be built, the trace is printed and no activity is started.
            e.printStackTrace();
        }

    }

    @Override
    protected ActivityWxpageBinding getBinding(LayoutInflater inflater) {
        return ActivityWxpageBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        mContainer = findViewById(R.id.container);
        mLimitExpection = findViewById(R.id.expection_limit);
        imageLoading =   findViewById(R.id.image_loading);

        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.weex_title);
        findViewById(R.id.top_back_iv).setOnClickListener(v -> RouterTracker.getInstance().pop());

        // Retry from the error view needs a fresh instance before rendering again.
        mLimitExpection.setOnRefreshListener(() -> {
            createWeexInstance();
            renderPage();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String bundleUrl = null;
        Uri uri = getIntent().getData();
        if (uri == null) {
            // Missing data is treated as an empty JSON object, so the title becomes "" and mUri is
            // left for the launch-URL fallback below.
            uri = Uri.parse("{}");
        }
        if (uri != null) {
            try {
                JSONObject jsonParam = new JSONObject(uri.toString());
                // A null default keeps bundleUrl null when the key is absent, so mUri is not
                // overwritten with an empty URI.
                bundleUrl = jsonParam.optString(WEEXBUNDLE, null);
                if (bundleUrl != null) {
                    mUri = Uri.parse(bundleUrl);
                }
                titleText.setText(jsonParam.optString(WEEXTITLE, ""));

                // When WeexHideBar is true, both the toolbar and the status bar are hidden.
                // WeexIsDark defaults to true when passed to BarUtils.
                boolean hideBar = jsonParam.optBoolean("WeexHideBar", false);
                if (hideBar) {
                    toolbar.setVisibility(View.GONE);
                    BarUtils.hideStatusBar(this,jsonParam.optBoolean("WeexIsDark", true));
                }


            } catch (JSONException e) {
                // Malformed JSON skips the title and bar settings, and mUri then falls through to
                // the launch URL.
                e.printStackTrace();
            }
        }
        if (mUri == null) {
            mUri = Uri.parse(AppConfig.getLaunchUrl());
        }


        // On an unsupported CPU, the method shows a toast and returns before loading, so nothing
        // renders and the page is never pushed to RouterTracker.
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastUtils.showShort("只支持arm架构设备!");
            return;
        }
        String weexurl =getUrl(mUri);
        JLog.vTag("WXPageActivity","weexurl=="+weexurl);

        loadUrl(weexurl);

        String path = Uri.parse(weexurl).getPath();
        RouterTracker.getInstance().push(this, path);
    }

    @NonNull
    private String getUrl(Uri uri) {
        String weexurl = uri.toString();
        String scheme = uri.getScheme();

        // find wx_tpl field
        // If the url parses correctly, then is a HTTP/HTTPS protocol
        if (!uri.isHierarchical() || (!TextUtils.equals(scheme, "http") && !TextUtils.equals(scheme, "https"))) {
            return weexurl;
        }
        String wx_tpl = uri.getQueryParameter("_wx_tpl");
        if (!TextUtils.isEmpty(wx_tpl)) {
            weexurl = wx_tpl;
        }
        return weexurl;
    }


    @Override
    protected void preRenderPage() {
        // Shows the loading dialog and image and hides any earlier error view before each render.
        LoadingUtils.show(this, "加载中");
        mLimitExpection.setVisibility(View.GONE);
        imageLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are re-sent as a local broadcast with action "requestPermission", so
        // receivers registered for it get the code, permissions and grants.
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        // After a successful render, all loading indicators and the error view are hidden.
        mLimitExpection.setVisibility(View.GONE);
        imageLoading.setVisibility(View.GONE);
        LoadingUtils.cancel();
    }

    @Override
    public void onException(WXSDKInstance instance, String erroCode, String msg) {
        // A render failure shows the error view so the user can retry through its refresh
        // listener.
        mLimitExpection.setVisibility(View.VISIBLE);
        imageLoading.setVisibility(View.GONE);
        LoadingUtils.cancel();
    }

    @Override
    public void onDestroy() {
        LoadingUtils.cancel();
        // A non-blank TYPE_TO_SWITCH_ACCOUNT preference is reset to "" when this page is
        // destroyed.
        String switchAccountWeex = SPUtils.init().getString("TYPE_TO_SWITCH_ACCOUNT", "");
        if (!StringUtils.isTrimEmpty(switchAccountWeex)) {
            SPUtils.init().put("TYPE_TO_SWITCH_ACCOUNT", "");
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so the activity closes only if RouterTracker.pop closes it.
        RouterTracker.getInstance().pop();
    }
}
