/*
 * Maps integer result codes to Chinese user messages in a SparseArray that the static initializer
 * fills once. Codes in the 700000 range concern the PIN; the rest cover network timeouts and
 * algorithm identifiers.
 */
package meldevex;

import android.util.SparseArray;

/**
 * 错误信息列表
 */
public final class ErrorMessages {
    private static SparseArray<String> messages = new SparseArray<>();

    static {
        // PIN相关问题
        messages.put(700001, "用户取消输入");
        messages.put(700002, "PIN不正确");
        messages.put(700003, "PIN已锁定");
        messages.put(700004, "PIN长度错误");
        messages.put(700006, "PIN设置错误,请重试");

        messages.put(500007, "网络超时");
        messages.put(500010, "非对称算法标示符错误");
        messages.put(500011, "对称算法标示符错误");
        messages.put(500012, "哈希算法标示符错误");
        messages.put(500013, "哈希算法与非对称算法不匹配");
    }

    public static String getMessage(int extResult) {
        // 在错误码中没有对应的错误信息时返回空串
        return messages.get(extResult, "");
    }
}
