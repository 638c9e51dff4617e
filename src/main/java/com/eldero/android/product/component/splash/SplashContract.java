/*
 * Declares the two sides of the splash screen: a view that shows splash data, a cached or
 * downloaded picture and save results, and the presenter actions that drive it.
 */
package com.eldero.android.product.component.splash;

import com.eldero.android.complat.base.IView;
import com.eldero.android.complat.http.callback.RequestCallBack;

public class SplashContract {

    interface View extends IView {

        void showSplash(SplashEntity splashInfo);

        void showLocalPic(String filePath);

        void downloadSuccess();

        void downloadFailed();
    }

    interface Preserent {

        void requestSplash();

        void getLocalPic();

        void downloadPic();

        void statsOnoff(RequestCallBack<String> callBack);

        void firstStats(String province, String city);
    }
}
