// Stand-in for MobTech ShareSDK's cn.sharesdk.framework.Platform (sign-in/share service, not served).
// No sign-in service is reachable: authorize() and showUser() report an error to the listener.
package cn.sharesdk.framework;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public boolean isValid() {
        return isAuthValid();
    }

    public void removeAccount() {
        db.clear();
    }

    /**
     * The removeCookie flag is ignored; only the stored account is cleared.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /**
     * The flag is ignored here; in ShareSDK it turns off sign-in through the installed client app.
     */
    public void SSOSetting(boolean disableSSO) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        fail(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    private void fail(int action) {
        if (listener != null) {
            listener.onError(this, action, new IllegalStateException("no sign-in service for " + name));
        }
    }

    /** What one share sends; the platforms' customize callback sets its type. */
    public static class ShareParams {
        private int shareType;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getShareType() {
            return shareType;
        }
    }
}
