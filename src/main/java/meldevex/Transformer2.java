/*
 * Single-method contract that produces bytes from input data through a SimKeyService handle.
 */
package meldevex;

public interface Transformer2 {
    byte[] process(SimKeyService handle, byte[] data, boolean flag, int keyType, int mode);
}
