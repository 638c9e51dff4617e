/*
 * Wires a ChannelTask for one card type. The PIN verifier and SDK adapter are looked up by
 * cardType, the other parts are fixed implementations, and build hands the task to the
 * InitPinManualUseCase.
 */
package meldevex;

public class ChannelTaskFactory {
    public static ChannelTask create(String cardType, PinConfig pinConfig) {
        PinManualCallback pinUseCase = new InitPinManualUseCase();
        ConnectionCallback keystrokes = PinStyleRegistry.createPinVerifier(cardType, pinConfig);
        ValueFormatter pinRepo = new VerifyPinRepoNative();
        ConfigAccessor sdkCallback = CardAdapterRegistry.getAdapter(cardType);
        TaskExecutor executor = SenderFactory.createChannel(false);
        return ChannelTask.builder()
                .setChannel(pinUseCase)
                .setProtocol(keystrokes)
                .setParser(pinRepo)
                .setCallback(sdkCallback)
                .setExecutor(executor)
                .build();
    }
}
