// Stand-in for cn.com.talvevo.mctk.cert.exception.PNXCertException (the PNX certificate SDK, not
// served): a failure of the certificate store.
package cn.com.talvevo.mctk.cert.exception;

public class PNXCertException extends Exception {

    public PNXCertException(String message) {
        super(message);
    }

    public PNXCertException(String message, Throwable cause) {
        super(message, cause);
    }
}
