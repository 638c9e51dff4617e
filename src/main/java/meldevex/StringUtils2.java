package meldevex;

public final class StringUtils2 {

    /**
     * Null entries are skipped, and a null separator means none. For example, join(",", "a", null,
     * "b") gives "a,b".
     */
    public static String join(String separator, String... strings) {
        if (strings == null || strings.length == 0) {
            return "";
        }
        separator = separator == null ? "" : separator;
        StringBuilder ret = new StringBuilder();
        for (String chunk : strings) {
            if (chunk != null) {
                ret.append(chunk).append(separator);
            }
        }
        // Drops the separator appended after the last chunk.
        return ret.length() > separator.length() ? ret.toString().substring(0, ret.length() - separator.length()) : ret.toString();
    }

    public static String concat(String... strings) {
        if (strings == null || strings.length == 0) {
            return "";
        }
        StringBuilder ret = new StringBuilder();
        for (String chunk : strings) {
            if (chunk != null) {
                ret.append(chunk);
            }
        }
        return ret.toString();
    }

}
