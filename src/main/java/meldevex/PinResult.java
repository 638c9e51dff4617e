package meldevex;

/**
 * Result of a PIN check on the card: status (0 right, 1 wrong with retries left, 3 locked) and retries left.
 */
public class PinResult {
    public int status;
    public int retryCount;
}
