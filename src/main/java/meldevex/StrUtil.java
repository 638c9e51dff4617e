/*
 * Emptiness checks that treat null as empty for strings, byte arrays, lists and string varargs.
 */
package meldevex;

import java.util.List;

public final class StrUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Looks only at the first element: ["", "a"] is empty, ["a", ""] is not, and a non-string
     * first element counts as present.
     */
    public static boolean isListEmpty(List<?> aids) {
        boolean isEmpty = aids == null || aids.size() == 0 || aids.get(0) == null;
        if (!isEmpty) {
            Object preObj = aids.get(0);
            if (preObj instanceof String) {
                isEmpty = StrUtil.isEmpty((String) preObj);
            }
        }
        return isEmpty;
    }

    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    /**
     * A null array is empty, but a call with zero arguments returns false.
     */
    public static boolean anyEmpty(String... strs) {
        if (strs == null) {
            return true;
        }
        boolean anyEmpty = false;
        for (String item : strs) {
            if (isEmpty(item)) {
                anyEmpty = true;
                break;
            }
        }
        return anyEmpty;
    }
}
