/*
 * Shows a bottom-sheet dialog asking the user to let the app get their information, and answers a
 * Cordova callback with the outcome. Refusing sends an error string to the page. Agreeing stores
 * true under a preference key and passes the result string given at construction to the page. Both
 * buttons dismiss the dialog after answering.
 */
package com.eldero.android.product.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.TypeConfig;

import org.apache.cordova.CallbackContext;

/**
 * 应用获取用户信息前的授权提示。同意后记下本应用已授权（POWER_KEY 所指的键）并把用户信息交给页面，
 * 不同意则回报错误。
 */
public class AppPolicyDialog extends Dialog {
    private final CallbackContext callbackContext;
    private final String result;

    public AppPolicyDialog(Context context, CallbackContext callbackContext, String result) {
        super(context, R.style.BottomSheet);
        this.callbackContext = callbackContext;
        this.result = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_dialog);
        // Neither an outside tap nor back closes it, so the user must choose one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView title = findViewById(R.id.privacy_policy_title);
        TextView content = findViewById(R.id.privacy_policy);
        title.setText(R.string.app_policy_title);
        content.setText(R.string.app_policy_content);
        findViewById(R.id.update_cancel).setOnClickListener(v -> {
            callbackContext.error(getContext().getString(R.string.app_policy_refused));
            dismiss();
        });
        findViewById(R.id.update_yes).setOnClickListener(v -> {
            // The key is indirect: the string stored under POWER_KEY is itself the name of the
            // flag set to true.
            SPUtils.init().putBoolean(SPUtils.init().getString(TypeConfig.POWER_KEY), true);
            callbackContext.success(result);
            dismiss();
        });
    }
}
