package com.jalnovia.sec.libciss.ciss;

import android.content.Context;

/**
 * Adds electronic stamp application and reading on top of the developer operations.
 */
public interface SESealSDK extends CISSSDKDev{


    boolean applyEleStamp(Context context, String pin, CISSProgressListener progressListener);

    /**
     * 获取电子印章
     * @param context             上下文
     * @param progressListener 执行进度监听器
     * @return byte数据
     */
    byte[] readEleStamp(Context context, CISSProgressListener progressListener);

}
