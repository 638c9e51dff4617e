package meldevex;

/**
 * The PIN prompt texts used when the business app has no texts of its own.
 */
public class DefaultConfigAccessor implements ConfigAccessor {
    /** Prompt for the first PIN entry. */
    @Override
    public String getAppId() {
        return "请输入PIN码";
    }

    /** Prompt after a wrong PIN, with the tries left. */
    @Override
    public String getErrorMessage(int retriesLeft) {
        return "PIN码错误，还剩" + retriesLeft + "次机会";
    }

    /** Prompt for the PIN of the given user. */
    @Override
    public String getProperty(String userId) {
        return "请输入" + userId + "的PIN码";
    }

    @Override
    public String getVersion() {
        return VersionInfo.getVersion();
    }

    @Override
    public String getVendor() {
        return "";
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getLocale() {
        return "zh_CN";
    }
}
