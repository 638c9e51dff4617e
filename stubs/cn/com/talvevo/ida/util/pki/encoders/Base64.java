// Stand-in for cn.com.talvevo.ida.util.pki.encoders.Base64 (the vendor PKI SDK, not served).
package cn.com.talvevo.ida.util.pki.encoders;

public final class Base64 {

    private Base64() {
    }

    public static byte[] decode(String data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
