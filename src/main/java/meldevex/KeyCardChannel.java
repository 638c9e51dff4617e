/*
 * Contract for a card channel: transmit APDU command strings, close, parse status.
 */
package meldevex;

public interface KeyCardChannel {

    boolean isConnected();

    String transmit(String commandAPDU) throws Exception;

    void close();

    int parseStatus(String unionKey);
}
