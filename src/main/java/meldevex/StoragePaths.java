/*
 * Holds a root directory path built at class load and the platform line separator.
 */
package meldevex;

/**
 * 应用存储路径管理类
 */
public class StoragePaths {
    private static String commonDir = "/common";

    /**
     * Static initializers run in text order, so commonDir must stay declared above this line;
     * otherwise this would read null and yield /sdcardnull.
     */
    public static String rootDir = "/sdcard" + commonDir;

    // 子目录路径只被拼接，未被保存
    static {
        new StringBuilder().append(rootDir).append("/loclog");
        new StringBuilder().append(rootDir).append("/update");
        new StringBuilder().append(rootDir).append("/image");
        new StringBuilder().append(rootDir).append("/audio");
        new StringBuilder().append(rootDir).append("/baidumap");
    }

    /**
     * System.getProperty returns null when the property is absent.
     */
    public static final String lineSeparator = System.getProperty("line.separator");
}
