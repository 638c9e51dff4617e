// Stand-in for the Ping An ESSC SDK's request settings (essclib.pingan.ai.request.biap.Biap): the
// main page address is the ESSC server given to EsscSDK.init.
package essclib.pingan.ai.request.biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class Biap {
    private static final Biap INSTANCE = new Biap();

    public static Biap getInstance() {
        return INSTANCE;
    }

    public String getMainUrl() {
        String server = EsscSDK.getServerUrl();
        return server == null ? "" : server;
    }
}
