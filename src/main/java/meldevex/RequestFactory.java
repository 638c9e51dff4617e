package meldevex;

public class RequestFactory {
    /**
     * Builds a PIN verify command whose verifier and card adapter are both looked up by the same
     * type string.
     */
    public static VerifyPinCommand createRequest(String type, PinConfig pinConfig) {
        return VerifyPinCommand.newBuilder()
                .with(PinStyleRegistry.createPinVerifier(type, pinConfig))
                .with(new VerifyPinRepoNative())
                .with(new VerifyPinOperation())
                .with(CardAdapterRegistry.getAdapter(type))
                .with(SenderFactory.createChannel(false))
                .build();
    }
}
