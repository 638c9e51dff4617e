package meldevex;

/**
 * A use case that asks the user for a PIN by hand; its results are not written to the call log.
 */
public interface PinManualCallback extends Callback2 {
}
