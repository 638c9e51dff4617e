// Stand-in for Ping An's electronic social-security-card SDK entry
// (hc.mhis.paic.com.essclibrary.EsscSDK): no ESSC servers; init keeps the application and the
// server address it is given, and startSdk opens no card page: it reports to its callback that
// the ESSC service cannot be reached.
package hc.mhis.paic.com.essclibrary;

import android.app.Application;
import android.content.Context;

public class EsscSDK {
    public interface ResultCallback {
        void onResult(String result);
    }

    public static final String RESULT_NO_SERVICE = "{\"code\":\"-1\",\"message\":\"无法连接电子社保卡服务\"}";

    private static final EsscSDK INSTANCE = new EsscSDK();
    private static Application application;
    private static String serverUrl;

    public static void init(Application app, String url) {
        application = app;
        serverUrl = url;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static EsscSDK getInstance() {
        return INSTANCE;
    }

    public void startSdk(Context context, String url, ResultCallback callback) {
        if (callback != null) {
            callback.onResult(RESULT_NO_SERVICE);
        }
    }
}
