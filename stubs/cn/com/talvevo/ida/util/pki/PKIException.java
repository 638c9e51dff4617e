// Stand-in for cn.com.talvevo.ida.util.pki.PKIException (the vendor PKI SDK, not served): a
// failed PKI operation.
package cn.com.talvevo.ida.util.pki;

public class PKIException extends Exception {

    public PKIException(String message) {
        super(message);
    }

    public PKIException(String message, Throwable cause) {
        super(message, cause);
    }
}
