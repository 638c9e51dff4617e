// Stand-in for the authentication support of the PNX certificate SDK (not served; the type that
// PNXAuthContext.createAuthAskSupport() returns). No authentication gateway can be had, so
// authLogin checks on the device that the alias's certificate opens with the password and signs
// (CertSupport.prove); the gateway address is not called.
package cn.com.talvevo.mctk.auth.support;

import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.support.CertSupport;
import cn.com.talvevo.mctk.common.init.PNXClientContext;

public class AuthAskSupport {

    private final PNXClientContext clientContext;

    public AuthAskSupport(PNXClientContext clientContext) {
        this.clientContext = clientContext;
    }

    public boolean authLogin(String gatewayIp, int gatewayPort, String alias, String certPwd) throws PNXCertException {
        return CertSupport.prove(clientContext, alias, certPwd);
    }
}
