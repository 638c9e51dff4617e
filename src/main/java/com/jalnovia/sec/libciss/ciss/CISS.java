/*
 * Sets up the SDK. Loading the class puts BouncyCastle at the head of the JCA providers. init then
 * checks the app credentials, prepares the context-based stores, and passes the credentials to the
 * SIM key and CISS initializers. In release builds it also limits console logging to errors.
 */
package com.jalnovia.sec.libciss.ciss;

import android.content.Context;
import android.util.Log;

import meldevex.BuildConfig;
import meldevex.CacheInfoStore;
import meldevex.CissInitializer;
import meldevex.LogConstants;
import meldevex.LogUtil;
import meldevex.SdkInitHelper;
import meldevex.SimKeyInitializer;
import meldevex.StrUtil;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CISS {
    private static final String TAG="CISS";

    static {
        // 将BouncyCastle注册为首选安全提供者
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    public static void init(Context context,
                            String appid,
                            String appkey) throws Exception{

        // If either credential is empty, nothing below runs and the caller gets a CISSException
        // with code 999999.
        if(StrUtil.anyEmpty(appid,appkey)){
            LogUtil.error(TAG,"初始化失败，APPID或者APPKey为空");
            throw new CISSException(999999, "初始化失败，APPID或者APPKey为空");
        }

        CacheInfoStore.init(context);
        LogConstants.init(context);
        SdkInitHelper.init(context);

        SimKeyInitializer.init(context,appid,appkey);
        CissInitializer.init(context,appid,appkey);

        //初始化日志输出
        if(!BuildConfig.DEBUG)
            LogUtil.setConsoleLevel(Log.ERROR);
    }
}
