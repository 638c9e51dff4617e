package meldevex;

/**
 * formatWithDigits takes the same arguments as format, plus a digit count.
 */
public interface ValueFormatter {
    String format(String alg, ConnectionCallback callback, boolean enabled);

    String formatWithDigits(String alg, ConnectionCallback callback, boolean enabled, int digits);
}
