package meldevex;

/**
 * Marks a handler of card events that a SimKeyContext may be built with.
 */
public interface CardEventHandler {
}
