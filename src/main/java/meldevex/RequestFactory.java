/*
 * Builds a VerifyPinTask for a given type, choosing the PIN verifier and card adapter by that type
 * and wiring fixed parser, verifier and executor parts.
 */
package meldevex;

public class RequestFactory {
    public static VerifyPinTask createRequest(String type, PinConfig pinConfig) {
        return VerifyPinTask.builder()
                .setProtocol(PinStyleRegistry.createPinVerifier(type, pinConfig))
                .setParser(new VerifyPinRepoNative())
                .setVerifier(new VerifyPinOperation())
                .setCallback(CardAdapterRegistry.getAdapter(type))
                .setExecutor(SenderFactory.createChannel(false))
                .build();
    }
}
