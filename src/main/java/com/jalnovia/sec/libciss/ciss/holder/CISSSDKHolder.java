/*
 * Lazily creates one CISSSDKFramImpl per process, using double-checked locking, and returns that
 * same object from every later getInstance call.
 */
package com.jalnovia.sec.libciss.ciss.holder;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSSDK;
import com.jalnovia.sec.libciss.ciss.impl.CISSSDKFramImpl;

public final class CISSSDKHolder {

    private volatile static CISSSDK mInstance;

    private CISSSDKHolder(){}

    public static CISSSDK getInstance(Context context) {
        if(mInstance==null){
            synchronized (CISSSDKHolder.class){
                // Only the first call reads context, so that context must not be null. It passes
                // the application context on, and later context arguments are ignored.
                if(mInstance==null)
                    mInstance=new CISSSDKFramImpl(context.getApplicationContext());
            }
        }
        return mInstance;
    }
}
