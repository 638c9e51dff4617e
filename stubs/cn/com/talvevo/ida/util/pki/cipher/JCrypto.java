// Stand-in for cn.com.talvevo.ida.util.pki.cipher.JCrypto (the vendor PKI SDK, not served): opens
// sessions on a crypto library by name. "JSOFT_LIB" is the software library (the platform's JCA);
// every other name is a USB-key driver, and the USB key is a device this stand-in has not: such a
// library does not initialize.
package cn.com.talvevo.ida.util.pki.cipher;

import cn.com.talvevo.ida.util.pki.PKIException;

import java.util.HashSet;
import java.util.Set;

public class JCrypto {

    public static final String JSOFT_LIB = "JSOFT_LIB";

    private static final JCrypto INSTANCE = new JCrypto();

    private final Set<String> initialized = new HashSet<>();

    private JCrypto() {
    }

    public static JCrypto getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(String deviceName, Object param) throws PKIException {
        if (!JSOFT_LIB.equals(deviceName)) {
            throw new PKIException("未检测到USB key: " + deviceName);
        }
        initialized.add(deviceName);
    }

    public synchronized Session openSession(String deviceName) throws PKIException {
        if (!initialized.contains(deviceName)) {
            throw new PKIException(deviceName + " not initialized");
        }
        return new Session(deviceName);
    }
}
