package meldevex;

/**
 * Use case that a ResultTask hands itself to when built.
 */
public interface ResultListener extends Callback2 {
}
