/*
 * Base screen that sets the subclass layout and then calls initView and initData in that order in
 * onCreate. It also lazily builds one non-cancelable loading dialog, which it shows or dismisses
 * only while the activity is not finishing.
 */
package com.tordevia.jnqrcodepay.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tordevia.jnqrcodepay.widget.LoadingDialog;

public abstract class BaseActivity extends FragmentActivity implements BaseInterface {
    private LoadingDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set before initView and initData so that both can find views in the
        // inflated layout.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    public void dialogShow() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
            dialog.setCancelable(false);
        }
        if (!isFinishing())
            dialog.show();
    }

    public void dialogDismiss() {
        if (dialog != null & !isFinishing()) {
            dialog.dismiss();
        }
    }

}
