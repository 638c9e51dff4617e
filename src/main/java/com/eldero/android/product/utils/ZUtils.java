/*
 * Shows a modal tip dialog that either sends the user to the user-center page for authentication
 * or lets them cancel. The layout comes from to_auth_tips, and the window is sized relative to the
 * screen width after it is shown.
 */
package com.eldero.android.product.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.weexlib.intent.WXPageActivity;

/**
 * 工具类
 */

public class ZUtils {

    public static void showAuthDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.to_auth_tips, null);
        TextView go = layout.findViewById(R.id.tv_qianwang);
        TextView qx = layout.findViewById(R.id.tv_quxiao);
        TextView dialog_content = layout.findViewById(R.id.tv_content);
        dialog_content.setTypeface(Typeface.DEFAULT_BOLD);
        //获取dialog
        Dialog alertDialog = new Dialog(context);
        alertDialog.setContentView(layout);
        // A transparent window background lets the layout's own background define how the dialog
        // looks.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        go.setOnClickListener(v -> {
            //去认证
            if (DoubleClickUtils.isDoubleClick()) return;
            WXPageActivity.intentActivity((Activity) context, ConstantNew.USERCENTER_WEEX_URL, "用户中心");
            alertDialog.dismiss();
        });
        qx.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
        int mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams alertDialogParams = alertDialog.getWindow().getAttributes();
        // Width is 80% and height 48% of the screen width; on a 1080-pixel-wide screen that gives
        // 864 by 518 pixels.
        alertDialogParams.width = (int) (mScreenWidth * 0.8F);
        alertDialogParams.height = (int) (mScreenWidth * 0.8F * 0.6F);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setAttributes(alertDialogParams);
    }
}
