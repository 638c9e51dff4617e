/*
 * Base screen for pages with a toolbar. onCreate sets the subclass layout and installs the toolbar
 * as the action bar when the layout has one. It copies the activity title into a custom title view
 * and, by default, adds a back icon that finishes the screen, then calls initView and initData.
 * One lazily built, non-cancelable loading dialog is shared by dialogShow and dialogDismiss.
 */
package com.tordevia.jnqrcodepay.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.util.DoubleClickUtil;
import com.tordevia.jnqrcodepay.widget.LoadingDialog;

public abstract class BaseTotalBarActivity extends AppCompatActivity implements BaseInterface {

    private TextView mToolbarTitle;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Either lookup returns null when the layout lacks that view, so each use in onCreate is
        // guarded.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(getTitle());
        }
        if (getToolbar() != null && isShowBacking()) {
            showBack();
        }
        initView();
        initData();
    }

    public void dialogShow() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    public void dialogDismiss() {
        if(dialog != null){
            dialog.dismiss();
        }
    }

    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    public TextView getToolbarTitle() {
        return mToolbarTitle;
    }

    /**
     * Subclasses return false here to keep the toolbar without a back button.
     */
    protected boolean isShowBacking() {
        return true;
    }

    protected void showBack() {
        getToolbar().setNavigationIcon(R.mipmap.back_black);
        // Passing null installs the default listener, which finishes the activity.
        setNavigationOnClickListener(null);
    }


    protected void setNavigationOnClickListener(View.OnClickListener listener) {
        if (listener != null) {
            getToolbar().setNavigationOnClickListener(listener);
        } else {
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps that DoubleClickUtil flags as fast repeats within the 500
                    // interval, so a quick double tap does not call finish again.
                    if (!DoubleClickUtil.isFastDoubleClick(500)) {
                        finish();
                    }
                }
            });
        }
    }

    private void setToolBar(CharSequence title) {
        if (mToolbarTitle != null) {
            getToolbar().setVisibility(View.VISIBLE);
            mToolbarTitle.setText(title);
            mToolbarTitle.setCompoundDrawables(null, null, null, null);
        } else {
            getToolbar().setTitle(title);
            setSupportActionBar(getToolbar());
        }
    }

}
