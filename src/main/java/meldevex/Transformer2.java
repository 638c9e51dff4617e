package meldevex;

/**
 * A single operation applied to data through a card handle.
 */
public interface Transformer2 {
    byte[] process(SimKeyHandle handle, byte[] data, boolean flag, int keyType, int mode);
}
