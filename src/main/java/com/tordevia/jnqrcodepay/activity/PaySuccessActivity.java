/*
 * Shown after a successful payment: displays the activation time passed as the "enableTime" extra,
 * inserted into the activity_time1 string, and its button opens TCPSMainActivity. The screen
 * registers with AppManager in initView and removes itself in onDestroy.
 */
package com.tordevia.jnqrcodepay.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.base.BaseActivity;
import com.tordevia.jnqrcodepay.util.AppManager;
import com.tordevia.jnqrcodepay.util.StatusBarUtil;

public class PaySuccessActivity extends BaseActivity {

    private Button btn_finish;
    private TextView tv_activity_time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView() {
        AppManager.getInstance().addActivity(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_white));
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        btn_finish = (Button) findViewById(R.id.btn_finish);
        tv_activity_time = (TextView) findViewById(R.id.tv_activity_time);
        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main screen is started before this one finishes, so this screen does not
                // stay behind it.
                Intent intent = new Intent(PaySuccessActivity.this, TCPSMainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        if (getIntent() != null) {
            String enableTime = getIntent().getStringExtra("enableTime");
            // A missing extra passes null into String.format.
            tv_activity_time.setText(String.format(getString(R.string.activity_time1), enableTime));
        }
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
