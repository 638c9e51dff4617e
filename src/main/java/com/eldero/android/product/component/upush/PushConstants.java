/*
 * Holds the push SDK app key and secrets, the vendor channel IDs, keys and secrets, and the
 * channel name. PushHelper reads the app key, message secret, channel and vendor values from here
 * to configure the SDK and register vendor channels.
 */
package com.eldero.android.product.component.upush;

/**
 * Every field is a static final String with a constant initializer, so the compiler inlines the
 * values into callers and changing one requires those callers to be recompiled.
 */
public class PushConstants {
    /**
     * 在友盟+上申请的appkey
     */
    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    /**
     * 应用MasterSecret
     */
    public static final String APP_MASTER_SECRET = "YOUR_UMENG_APP_MASTER_SECRET";
    /**
     * 在集成平台设置的消息密钥
     */
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    /**
     * 对应小米的AppId
     */
    public static final String MI_ID = "YOUR_MI_APP_ID";
    /**
     * 对应小米的AppKey
     */
    public static final String MI_KEY = "YOUR_MI_APP_KEY";
    /**
     * 对应OPPO的AppKey
     */
    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    /**
     * 对应OPPO的AppSecret
     */
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";
    /**
     * 对应魅族推送AppId
     */
    public static final String MEI_ZU_ID = "";
    /**
     * 对应魅族推送AppKey
     */
    public static final String MEI_ZU_KEY = "";

    /**
     * 渠道
     */
    public static final String CHANNEL = "Umeng";

}
