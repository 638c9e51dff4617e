// Stand-in for cn.com.talvevo.mctk.auth.PNXAuthContext (the PNX certificate SDK, not served): hands
// out the password-authentication support of a client context.
package cn.com.talvevo.mctk.auth;

import cn.com.talvevo.mctk.auth.support.AuthAskSupport;
import cn.com.talvevo.mctk.common.init.PNXClientContext;

public class PNXAuthContext {

    private final PNXClientContext clientContext;

    private PNXAuthContext(PNXClientContext clientContext) {
        this.clientContext = clientContext;
    }

    public static PNXAuthContext getInstance(PNXClientContext clientContext) {
        return new PNXAuthContext(clientContext);
    }

    public AuthAskSupport createAuthAskSupport() {
        return new AuthAskSupport(clientContext);
    }
}
