/*
 * Unchecked exception that carries only a message.
 */
package meldevex;

public class SimKeyException extends RuntimeException {
    public SimKeyException(String msg) {
        super(msg);
    }
}
