/*
 * Lazily creates one SESealSDKImpl per process. Each holder keeps its own static field, so this
 * object is separate from the ones the other holders return.
 */
package com.jalnovia.sec.libciss.ciss.holder;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.SESealSDK;
import com.jalnovia.sec.libciss.ciss.impl.SESealSDKImpl;

public final class CISSSDKSesealHolder {

    private volatile static SESealSDK mInstance;

    private CISSSDKSesealHolder(){}

    public static SESealSDK getInstance(Context context) {
        if(mInstance==null){
            synchronized (CISSSDKSesealHolder.class){
                // Only the first call reads context, so that context must not be null. It passes
                // the application context on, and later context arguments are ignored.
                if(mInstance==null)
                    mInstance=new SESealSDKImpl(context.getApplicationContext());
            }
        }
        return mInstance;
    }
}
