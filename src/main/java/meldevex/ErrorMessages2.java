/*
 * Maps numeric result codes to user-facing Chinese messages, kept in a static SparseArray filled
 * once at class load; 90000 is the success code and 91000 the unknown-error code.
 */
package meldevex;

import android.util.SparseArray;

public class ErrorMessages2 {
    private static SparseArray<String> messages = new SparseArray<>();

    static {
        messages.put(90000, "成功");
        messages.put(90001, "无法连接到UIM卡，请重试");
        messages.put(90004, "无连接网络连接");
        messages.put(90007, "无法获取您的手机号");
        messages.put(90009, "证书关系获取失败");
        messages.put(90010, "获取用户订购关系失败");
        messages.put(90015, "对不起生成密钥对错误，请重试");
        messages.put(90018, "对不起申请证书失败，请重试");
        messages.put(90019, "对不起下载证书失败，请重试");
        messages.put(90024, "对不起读取证书失败，请重试");
        messages.put(90025, "对不起读取公钥失败，请重试");
        messages.put(90031, "您传入的参数错误");
        messages.put(90033, "对不起，获取订单失败，请重试");
        messages.put(90034, "对不起，获取证书组织信息失败，请重试");
        messages.put(90037, "对不起，数据加密失败，请重试");
        messages.put(90038, "对不起，下载签名证书失败，请重试");
        messages.put(90039, "对不起，下载加密证书失败，请重试");
        messages.put(90040, "删除盾失败");
        messages.put(90051, "您没有权限调用这个接口");
        messages.put(90041, "读取卡信息失败");
        messages.put(90050, "不能运行在主线程中");
        messages.put(90052, "续期失败，请重试");
        messages.put(90053, "换证失败，请重试");
        messages.put(90054, "sm2不支持p7");
        messages.put(90055, "卡内手机号和您输入的手机号不匹配");
        messages.put(91000, "未知错误");
    }

    /**
     * Returns the stored text, or the generic undefined-code message when StrUtil.isEmpty judges
     * the lookup result empty; SparseArray.get gives null for a code with no entry, such as 90002.
     */
    public static String getMessage(int code) {
        String m = messages.get(code);
        return StrUtil.isEmpty(m) ? "未定义错误码" : m;
    }
}
