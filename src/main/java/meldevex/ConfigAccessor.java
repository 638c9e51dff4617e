/*
 * Read-only lookups of configuration strings, including properties by key and messages by error
 * code.
 */
package meldevex;

public interface ConfigAccessor {
    String getAppId();

    String getErrorMessage(int errorCode);

    String getProperty(String key);

    String getVersion();

    String getVendor();

    String getPath();

    String getUrl();

    String getLocale();
}
