package com.jalnovia.sec.libciss.ciss;

import android.content.Context;

import com.jalnovia.sec.libciss.simkeylite.SimkeyLite;

import java.util.List;

/**
 * Developer extension that can remove applications from the SIMKey, either all at once or by UID.
 * It can also list applications and release the SDK through close(). Obtain it through
 * CISSSDKDevHolder.
 */
public interface CISSSDKDev extends CISSSDK {

    /**
     * 删除SIMKey中应用已有证书
     *
     * @param context             上下文
     * @param progressListener 执行进度监听器
     * @return 是否成功
     */
    boolean deleteUdun(Context context, CISSProgressListener progressListener);

    /**
     * 按UID删除SIMKey中的应用
     *
     * @param context             上下文
     * @param uid              UID
     * @param progressListener 执行进度监听器
     * @return 是否成功
     */
    boolean deleteUdun(Context context, String uid, CISSProgressListener progressListener);

    /**
     * 释放SDK对象
     */
    void close();

    /**
     * 获取Udun列表
     * @param context
     * @param progressListener
     * @return
     */
    List<String> getUdunList(Context context,CISSProgressListener progressListener);

    /**
     * 获取SimkeyLite对象
     * @return
     */
    SimkeyLite getSimkeyLite();
}
