package meldevex;

/** A status value shared with a callback. */
public class StatusHolder {
    public volatile int value;

    public StatusHolder(int value) {
        this.value = value;
    }
}
