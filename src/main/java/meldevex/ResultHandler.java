package meldevex;

public interface ResultHandler {
    /**
     * Implementations can reject a result by throwing CardException.
     */
    void handleResult(String resultInfo, int resultCode) throws CardException;
}
