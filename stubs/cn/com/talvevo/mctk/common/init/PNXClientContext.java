// Stand-in for cn.com.talvevo.mctk.common.init.PNXClientContext (the PNX certificate SDK, not
// served): the SDK's client context. Its key store is a folder of the app's files,
// files/pnx/<appId>/, one file per certificate (see CertSupport).
package cn.com.talvevo.mctk.common.init;

import android.content.Context;

import java.io.File;

public class PNXClientContext {

    private final Context context;
    private final String mode;
    private File keyStore;
    private String masterCertAlias;

    private PNXClientContext(Context context, String mode) {
        this.context = context.getApplicationContext();
        this.mode = mode;
    }

    public static PNXClientContext getInstance(Context context, String mode) {
        return new PNXClientContext(context, mode);
    }

    public void initKeyStore(String appId, String masterCertAlias) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        File dir = new File(context.getFilesDir(), "pnx/" + appId);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create key store " + dir);
        }
        this.keyStore = dir;
        this.masterCertAlias = masterCertAlias;
    }

    /** The key store folder; null before initKeyStore. */
    public File getKeyStore() {
        return keyStore;
    }

    public String getMasterCertAlias() {
        return masterCertAlias;
    }
}
