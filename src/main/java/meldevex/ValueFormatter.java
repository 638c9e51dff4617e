/*
 * Formats a message using a ConnectionCallback and a flag; the second form also takes a
 * retry-digit count.
 */
package meldevex;

public interface ValueFormatter {
    String format(String message, ConnectionCallback callback, boolean showExtra);

    String formatWithDigits(String message, ConnectionCallback callback, boolean showExtra, int retryDigits);
}
