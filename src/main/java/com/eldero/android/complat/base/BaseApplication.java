package com.eldero.android.complat.base;

import android.app.Application;

import com.eldero.android.complat.utils.UtilsInit;

/**
 * The app's Application base: makes the application context available to the utils.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UtilsInit.init(this);
    }
}
