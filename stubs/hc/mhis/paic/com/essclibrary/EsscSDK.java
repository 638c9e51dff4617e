// Stand-in for Ping An's electronic social-security-card SDK entry
// (hc.mhis.paic.com.essclibrary.EsscSDK): no ESSC servers; init keeps the application and the
// server address it is given.
package hc.mhis.paic.com.essclibrary;

import android.app.Application;

public class EsscSDK {
    private static Application application;
    private static String serverUrl;

    public static void init(Application app, String url) {
        application = app;
        serverUrl = url;
    }

    public static String getServerUrl() {
        return serverUrl;
    }
}
