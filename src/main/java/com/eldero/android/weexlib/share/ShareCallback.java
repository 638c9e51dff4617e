/*
 * Gives share listeners default failure and cancel handling that shows a short toast; subclasses
 * supply onComplete and may call super to keep the toast.
 */
package com.eldero.android.weexlib.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.eldero.android.complat.utils.ToastUtils;

/**
 * 分享回调：调用方只需实现 onComplete，失败与取消时提示用户。
 */
public abstract class ShareCallback implements PlatformActionListener {

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showShort("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showShort("分享已取消");
    }
}
