/*
 * Implements ConfigAccessor with constant text for every getter, so no result depends on state or
 * input. getProperty returns null for any key, and getErrorMessage only splices retriesLeft into a
 * fixed phrase.
 */
package meldevex;

/**
 * 彩蛋文本
 */
public class EasterEggTexts implements ConfigAccessor {
    @Override
    public String getAppId() {
        return "堕落的六翼天使";
    }

    @Override
    public String getErrorMessage(int retriesLeft) {
        return "还剩" + retriesLeft + "次啦";
    }

    @Override
    public String getProperty(String key) {
        return null;
    }

    @Override
    public String getVersion() {
        return "免费为你唱歌";
    }

    @Override
    public String getVendor() {
        return "猜猜密码是什么";
    }

    @Override
    public String getPath() {
        return "张三天下第一帅";
    }

    @Override
    public String getUrl() {
        return "是的我就是";
    }

    @Override
    public String getLocale() {
        return "灰色的梦睡在我眼前";
    }
}
