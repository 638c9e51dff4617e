package meldevex;

/** Receives a message the Bluetooth device sent back. */
public interface MessageCallback {
    void onMessage(String message);
}
