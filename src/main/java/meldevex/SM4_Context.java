package meldevex;

/**
 * State of one SM4 operation: mode 1 encrypt, 0 decrypt; whether PKCS#7 padding applies; the key.
 */
public class SM4_Context {
    public int mode = 1;
    public boolean isPadding = true;
    byte[] key;
}
