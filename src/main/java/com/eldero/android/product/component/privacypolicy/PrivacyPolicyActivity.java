/*
 * Shows a policy page fetched by PrivacyPolicyPresenter: initData opens a loading dialog and asks
 * the presenter for the HTML, which comes back through showPrivacyPolicy or showEmptyView. The
 * dialog is created in initView, so initView has to run before initData. A successful load leaves
 * the dialog open until the WebView reports that the page finished or failed, while the empty and
 * toast paths close it themselves.
 */
package com.eldero.android.product.component.privacypolicy;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.databinding.PrivacyPolicyActivityBinding;

public class PrivacyPolicyActivity extends BaseActivity<PrivacyPolicyPresenter, PrivacyPolicyActivityBinding> implements PrivacyPolicyContract.View {
    /**
     * Loading dialog shared by the WebView callbacks and the view methods; it is built in initView
     * and stays null before that.
     */
    private JmTipDialog mTipDialog;

    @Override
    protected PrivacyPolicyActivityBinding getBinding(@NonNull LayoutInflater inflater) {
        return PrivacyPolicyActivityBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
        mTipDialog = new JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("加载中")
                .create();
        // Closing the dialog here rather than in showPrivacyPolicy keeps it visible while the
        // WebView renders the HTML, and an error also closes it so it cannot stay up forever.
        binding.privacyPolicyWeb.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mTipDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                mTipDialog.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        mTipDialog.show();
        presenter.requestPrivacyPolicy();
    }

    @Override
    public void setPresenter() {
        presenter = new PrivacyPolicyPresenter();
    }


    @Override
    public void showEmptyView() {
        mTipDialog.dismiss();
        binding.nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void toastMessage(@NonNull String msg) {
        mTipDialog.dismiss();
        ToastUtils.showShort(msg);
    }

    @Override
    public void showPrivacyPolicy(String html) {
        binding.nodataExp.setVisibility(View.GONE);
        // The fragment is wrapped into a full page first, and empty base and history URLs are
        // passed.
        binding.privacyPolicyWeb.loadDataWithBaseURL("", getContent(html), "text/html", "UTF-8", "");
    }

    /**
     * Wraps the server fragment in a fixed document with a viewport meta tag and page-wide styles;
     * the fragment is inserted unchanged between the body tags.
     */
    private String getContent(String html) {
        return "<!doctype html><html lang=\"en\"><head><meta charset=\"utf-8\"><title>Page Not Found</title><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>*{margin:0;} body{margin:10px;color:#434343;font-size:14px;font-family:\"微软雅黑\";}</style></head><body>" + html + "</body></html>";
    }
}
