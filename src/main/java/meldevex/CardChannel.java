package meldevex;

/**
 * The Bluetooth channel to the card: PIN status, connection state, raw send and close.
 */
public interface CardChannel {
    int parseStatus(String value);

    boolean isConnected();

    String transmit(String message) throws Exception;

    void close();
}
