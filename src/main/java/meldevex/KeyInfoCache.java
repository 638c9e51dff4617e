package meldevex;

import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

/**
 * The key info of the SIM key last connected (null when the last connection failed).
 */
public final class KeyInfoCache {
    private static final KeyInfoCache instance = new KeyInfoCache();
    private volatile UKInfo keyInfo;

    private KeyInfoCache() {
    }

    public static KeyInfoCache getInstance() {
        return instance;
    }

    public void save(UKInfo info) {
        keyInfo = info;
    }

    public UKInfo getKeyInfo() {
        return keyInfo;
    }
}
