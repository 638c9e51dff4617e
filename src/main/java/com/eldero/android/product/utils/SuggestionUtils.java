/*
 * Starts the user-feedback flow. A dialog asks whether to save a screenshot of the current screen,
 * and either choice then opens the feedback web page in QCBWebViewActivity. When the context is a
 * FragmentActivity, the write-storage permission is requested first and the dialog appears only if
 * it is granted; any other context gets the dialog directly.
 */
package com.eldero.android.product.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.utils.PermissonUtils;

import java.util.ArrayList;
import java.util.List;

public class SuggestionUtils {
    public static void suggest(Context context){
        //用户反馈
        if (context instanceof FragmentActivity) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Only CODE_ALL_PASS and CODE_ALL_DENY are handled; any other result code shows
            // neither a dialog nor a toast.
            PermissonUtils.requestPermissionByFragmentActivity((FragmentActivity) context, permissions, "访问相册、拉起摄像头功能", new PermissonUtils.CallBack() {
                @Override
                public void onRepCode(int repCode) {
                    if (repCode == PermissonUtils.CODE_ALL_PASS) {
                        //用户反馈
                        new JmDialog.Builder(context).setTitle(context.getString(R.string.warn))
                                .setMessage(context.getString(R.string.suggestion_saveScreen))
                                .setNegativeButton(context.getString(R.string.suggestion_saveScreen_no),
                                        (dialog, which, data) -> QCBWebViewActivity.intentActivity(context, BaseConfig.SUGGESTION_URL, context.getString(R.string.suggest)))
                                .setPositiveButton(context.getString(R.string.suggestion_saveScreen_yes),
                                        (dialog, which, data) -> {
                                            // The screenshot is taken before the web page is
                                            // started, so it shows the current activity rather
                                            // than the feedback page.
                                            ScreenshotUtil.saveScreenshotFromActivity((Activity) context);
                                            // Both buttons open the same feedback URL and title;
                                            // only the yes button saves a screenshot first.
                                            QCBWebViewActivity.intentActivity(context, BaseConfig.SUGGESTION_URL, context.getString(R.string.suggest));
                                        })
                                .create()
                                .show();
                    } else if (repCode == PermissonUtils.CODE_ALL_DENY) {
                        ToastUtils.showShort("您已拒绝权限，无法使用相册组件");
                    }
                }
            });
        } else {
            //用户反馈
            new JmDialog.Builder(context).setTitle(context.getString(R.string.warn))
                    .setMessage(context.getString(R.string.suggestion_saveScreen))
                    .setNegativeButton(context.getString(R.string.suggestion_saveScreen_no),
                            (dialog, which, data) -> QCBWebViewActivity.intentActivity(context, BaseConfig.SUGGESTION_URL, context.getString(R.string.suggest)))
                    .setPositiveButton(context.getString(R.string.suggestion_saveScreen_yes),
                            (dialog, which, data) -> {
                                // Because of this cast, callers reaching this branch must still
                                // pass an Activity whenever the yes button can be pressed.
                                ScreenshotUtil.saveScreenshotFromActivity((Activity) context);
                                QCBWebViewActivity.intentActivity(context, BaseConfig.SUGGESTION_URL, context.getString(R.string.suggest));
                            })
                    .create()
                    .show();
        }
    }
}
