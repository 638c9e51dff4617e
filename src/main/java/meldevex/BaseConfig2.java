/*
 * Gathers per-app settings when an instance is built: the package name and its SHA1 from
 * PhoneInfoUtil, a user identifier from KeyCodeUtils, the base URL from one properties load, and a
 * key id and public key from a second one. The user identifier is a static field, so every
 * instance reads and writes the same value. The context is held only weakly.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.utils.PropertiesUtils;

import java.lang.ref.WeakReference;
import java.util.Properties;

/**
 * 应用配置
 */
public class BaseConfig2 {
    /**
     * 标识用户的
     */
    protected static volatile String unionUserId = "";
    /**
     * 应用的包名
     */
    protected String deviceCode = "";
    /**
     * 应用的SHA1
     */
    protected String deviceToken = "";
    /**
     * 后台的请求地址
     */
    protected String baseUrl;
    /**
     * 平台的公钥ID
     */
    protected String keyId;
    /**
     * 平台的公钥
     */
    protected String publicKey;
    /**
     * Weak so that this object does not keep the context alive; getContext returns null once the
     * context has been garbage-collected.
     */
    private WeakReference<Context> contextRef;

    /**
     * 构造函数
     *
     * @param context 应用的上下文
     */
    public BaseConfig2(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.deviceCode = PhoneInfoUtil.getPackageName(context);
        // The SHA1 lookup uses the package name stored just above, so these two assignments must
        // stay in this order.
        this.deviceToken = PhoneInfoUtil.getAppSha1(context, deviceCode);
        // The key-code lookup runs only while the shared identifier is still empty, so later
        // instances reuse the first stored value. Kind 0 is tried first, and kind 1 only when kind
        // 0 gives an empty result.
        if (StrUtil.isEmpty(BaseConfig2.unionUserId)) {
            // 获取设备识别码
            String keyCode = KeyCodeUtils.getKeyCode(context, 0);
            if (StrUtil.isEmpty(keyCode)) {
                keyCode = KeyCodeUtils.getKeyCode(context, 1);
            }
            setUnionUserId(keyCode);
        }
        baseUrl = PropertiesUtils.loadConfiguration(context).getProperty("BaseUrl");
        // Key id and public key come from a separate properties source from the one that supplies
        // the base URL.
        Properties properties = PropertiesUtils.loadCKey(context);
        keyId = properties.getProperty("keyid");
        publicKey = properties.getProperty("PublicKey");
    }

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    protected Context getContext() {
        return contextRef.get();
    }

    public static synchronized String getUnionUserId() {
        return BaseConfig2.unionUserId;
    }

    /**
     * 获取业务的前缀
     *
     * @return 业务前缀
     */
    public String getPrimaryId() {
        return AppConfig2.getInstance().getName();
    }

    /**
     * 设置标识用户，长度不大于2的值会被忽略
     */
    public synchronized void setUnionUserId(String userId) {
        LogUtil.debug("setUnionUserId", String.valueOf(userId));
        // Null, empty and one- or two-character values are dropped and the old identifier is kept:
        // "ab" is ignored and "abc" is stored.
        if (!StrUtil.isEmpty(userId) && userId.length() > 2) {
            BaseConfig2.unionUserId = userId;
            return;
        }
    }

    /**
     * 获取业务前缀的值
     *
     * @return 业务前缀值
     */
    public String getSecondaryId() {
        return AppConfig2.getInstance().getValue();
    }
}
