/*
 * Holds a SimKey context plus optional session and card-SDK overrides. Each getter returns its own
 * field when it is set and otherwise falls back to the wrapped context, so context must be
 * non-null whenever an override is left null.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkeylite.SimkeyLite;

// 上下文基类
public class BaseContext extends ServiceContextBase {
    // SimKey 上下文
    public SimKeyContext context;
    // 会话信息
    protected SimkeyLite simkeyLite;
    // 卡片操作对象
    protected SimKeyService cardSdk;

    protected BaseContext() {
    }

    public SimKeyService getCardSdk() {
        if (null != this.cardSdk) {
            return this.cardSdk;
        }
        return this.context.session;
    }

    public SimkeyLite getSimkeyLite() {
        if (null != this.simkeyLite) {
            return this.simkeyLite;
        }
        return this.context.getSimkeyLite();
    }
}
