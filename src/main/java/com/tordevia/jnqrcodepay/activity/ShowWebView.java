/*
 * Displays the web page whose URL arrives in the "itemUrl" extra, with JavaScript and DOM storage
 * enabled and the app cache disabled. The header starts from the optional "webViewTitle" extra and
 * is overwritten by the page's own title when loading finishes, if that title is non-empty. Both
 * the return icon and the back area only finish the activity. The activity registers with
 * AppManager in initView and unregisters in onDestroy.
 */
package com.tordevia.jnqrcodepay.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.base.BaseActivity;
import com.tordevia.jnqrcodepay.util.AppManager;
import com.tordevia.jnqrcodepay.util.StatusBarUtil;

public class ShowWebView extends BaseActivity {
    private WebView webView;
    private LinearLayout ll_back;
    private ImageView im_return;
    private TextView tv_title;
    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        //设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_white));
        //设置状态栏文字颜色为深色
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);
        AppManager.getInstance().addActivity(this);
        webView = findViewById(R.id.webView);
        ll_back = findViewById(R.id.ll_back);
        im_return = findViewById(R.id.im_return);
        tv_title = findViewById(R.id.tv_title);
        // 设置WebView属性，能够执行Javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        // SINGLE_COLUMN asks WebView to lay content out in one column that fits the screen width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDomStorageEnabled(true);
        Intent intent = getIntent();
        if(intent!=null){
            String url = intent.getStringExtra("itemUrl");
            webView.loadUrl(url);
            // The title is set only when the extra is present, so without it the layout's own text
            // stays until the page supplies a title.
            if(intent.getStringExtra("webViewTitle")!=null){
                tv_title.setText(intent.getStringExtra("webViewTitle"));
            }
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title=view.getTitle();
                // An empty page title keeps whatever text the extra set.
                if(!TextUtils.isEmpty(title)){
                    tv_title.setText(title);
                }
            }
        });
        im_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    public void initData() {

    }

}
