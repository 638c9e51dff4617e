/*
 * Maps algFlag 1, 2 and 3 to a new Transformer2 implementation on each call.
 */
package meldevex;

public class CipherFactory {

    public static Transformer2 create(int algFlag) {
        switch(algFlag){
            case 1:
                return new BlockCipherProcessor();
            case 2:
                return new ChunkedTransmitter();
            case 3:
                return new ProcessorImpl();
        }
        // Any other flag gives null, so callers must check the result.
        return null;
    }
}
