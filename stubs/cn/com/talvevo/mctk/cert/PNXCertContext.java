// Stand-in for cn.com.talvevo.mctk.cert.PNXCertContext (the PNX certificate SDK, not served):
// hands out the certificate support of a client context.
package cn.com.talvevo.mctk.cert;

import cn.com.talvevo.mctk.cert.support.CertSupport;
import cn.com.talvevo.mctk.common.init.PNXClientContext;

public class PNXCertContext {

    private final PNXClientContext clientContext;

    private PNXCertContext(PNXClientContext clientContext) {
        this.clientContext = clientContext;
    }

    public static PNXCertContext getInstance(PNXClientContext clientContext) {
        return new PNXCertContext(clientContext);
    }

    public CertSupport createCertSupport() {
        return new CertSupport(clientContext);
    }
}
