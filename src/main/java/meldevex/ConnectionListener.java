package meldevex;

/** Told when a Bluetooth connection comes up or goes down. */
public interface ConnectionListener {
    void onConnectionChanged(boolean connected);
}
