/*
 * Turns a card status word of four hex characters into a Chinese message: a fixed text for a known
 * word, the remaining PIN tries for 63Cx, otherwise a generic text holding the word.
 */
package meldevex;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages for the card's status words (ISO 7816-4).
 */
public final class ErrorMessages3 {
    private static final Map<String, String> messages = new HashMap<>();

    static {
        messages.put("6700", "长度错误");
        messages.put("6982", "安全状态不满足");
        messages.put("6983", "认证方法锁定");
        messages.put("6985", "使用条件不满足");
        messages.put("6A80", "数据域参数错误");
        messages.put("6A82", "文件不存在");
        messages.put("6A88", "引用的数据不存在");
        messages.put("6D00", "指令不支持");
        messages.put("6E00", "类不支持");
    }

    private ErrorMessages3() {
    }

    public static String getErrorMessage(String statusWord) {
        String sw = statusWord == null ? "" : statusWord.toUpperCase();
        // 63Cx holds the tries left in its last hex digit, e.g. "63c3" gives 3; a null word
        // becomes empty and gets the generic text.
        if (sw.startsWith("63C") && sw.length() == 4) {
            return "PIN错误,剩余次数:" + Integer.parseInt(sw.substring(3), 16);
        }
        String msg = messages.get(sw);
        return msg != null ? msg : "卡片返回错误:" + sw;
    }
}
