/*
 * Lazily creates one CISSSDKDevImpl per process, using double-checked locking, and returns that
 * same object from every later getInstance call.
 */
package com.jalnovia.sec.libciss.ciss.holder;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSSDKDev;
import com.jalnovia.sec.libciss.ciss.impl.CISSSDKDevImpl;

public final class CISSSDKDevHolder {

    private volatile static CISSSDKDev mInstance;

    private CISSSDKDevHolder(){}

    public static CISSSDKDev getInstance(Context context) {
        if(mInstance==null){
            synchronized (CISSSDKDevHolder.class){
                // Only the first call reads context, so that context must not be null. It passes
                // the application context on, and later context arguments are ignored.
                if(mInstance==null)
                    mInstance=new CISSSDKDevImpl(context.getApplicationContext());
            }
        }
        return mInstance;
    }
}
