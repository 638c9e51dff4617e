package meldevex;

/**
 * A channel that carries APDUs (hex text) to the card: OMA, NFC, Bluetooth or none.
 */
public interface ApduChannel {
    String getName();

    String transmit(String apdu) throws Exception;

    int connect();

    void close();
}
