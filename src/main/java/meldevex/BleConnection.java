package meldevex;

/**
 * A Bluetooth link to a SIM key that carries APDUs: connect with address, name and timeout, then send.
 */
public interface BleConnection {
    String getName();

    String transmit(String apduHex) throws Exception;

    int connect(String address, String name, int timeout);

    void close();
}
