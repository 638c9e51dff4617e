package meldevex;

/**
 * Receives the PIN the user typed, or the cancel.
 */
public interface PinCallback {
    void onCancel();

    void onInput(String input);
}
