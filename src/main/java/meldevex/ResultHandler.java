package meldevex;

public interface ResultHandler {
    /**
     * Implementations can reject a result by throwing CissSdkException.
     */
    void handleResult(String resultInfo, int resultCode) throws CissSdkException;
}
