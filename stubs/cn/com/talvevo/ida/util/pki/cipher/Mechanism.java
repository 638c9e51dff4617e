// Stand-in for cn.com.talvevo.ida.util.pki.cipher.Mechanism (the vendor PKI SDK, not served): an
// algorithm by its name, e.g. "SHA1withRSAEncryption".
package cn.com.talvevo.ida.util.pki.cipher;

public class Mechanism {

    private final String mechanismType;

    public Mechanism(String mechanismType) {
        this.mechanismType = mechanismType;
    }

    public String getMechanismType() {
        return mechanismType;
    }
}
