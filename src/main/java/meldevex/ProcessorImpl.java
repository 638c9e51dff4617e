/*
 * Implements Transformer2 by calling handle.privateKeyDecrypt with keyType, data and flag. A
 * CardException is printed and turned into a null result.
 */
package meldevex;

public class ProcessorImpl implements Transformer2 {
    public ProcessorImpl() {
    }

    @Override
    public byte[] process(SimKeyService handle, byte[] data, boolean flag, int keyType, int mode) {
        try {
            return handle.privateKeyDecrypt(keyType, data, flag);
        } catch (CardException e) {
            e.printStackTrace();
            return null;
        }
    }
}
