package meldevex;

/**
 * Connection events of a card channel.
 */
public final class SimKeyConnector {
    private SimKeyConnector() {
    }

    /** Told when the secure element service has connected. */
    public interface OnServiceConnectedListener {
        void onServiceConnected();
    }
}
