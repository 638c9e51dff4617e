package meldevex;

/**
 * PIN types of the card: 0 administrator PIN, 1 user PIN.
 */
public final class PinFlags {
    public static final int ADMIN = 0;
    public static final int USER = 1;

    private PinFlags() {
    }

    public static boolean isValid(int pinFlag) {
        return pinFlag == ADMIN || pinFlag == USER;
    }
}
