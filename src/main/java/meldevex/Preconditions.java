/*
 * Static guard helpers that return the checked reference or throw.
 */
package meldevex;

/**
 * 静态方法，用于检查方法/构造函数的调用是否正确。
 *
 */
public final class Preconditions {

    public Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String errorMsg) {
        if (reference == null) {
            // Example: checkNotNull(null, "appId") throws with the message appId cannot be null.
            throw new NullPointerException(errorMsg + " cannot be null");
        }
        return reference;
    }

    public static void checkArgument(boolean expression, String errorMsg) {
        if (!expression) {
            // Throws UnsupportedOperationException, not IllegalArgumentException, so callers must
            // catch that type.
            throw new UnsupportedOperationException(errorMsg);
        }
    }
}
