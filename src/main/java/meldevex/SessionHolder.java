/*
 * Builds and keeps one process-wide SimKeyContext. init wires a channel task, a PIN task, adapters
 * and providers into a new session and publishes it; getSession returns the latest one, or null
 * before init.
 */
package meldevex;

import android.content.Context;

public class SessionHolder {
    /**
     * volatile so a session assigned by init on one thread is seen by getSession on others; each
     * init replaces the previous session.
     */
    static private volatile SimKeyContext session;

    public static SimKeyContext getSession() {
        return session;
    }

    public static SimKeyContext init(Context context, String appId, String appKey) {
        // The session executor uses createChannel(true), while the two sub-tasks each get their
        // own createChannel(false) executor.
        TaskExecutor simKey = SenderFactory.createChannel(true);
        ChannelTask channelTask = ChannelTask.builder()
                .setChannel(new InitPinManualUseCase())
                .setParser(new VerifyPinRepoNative())
                .setCallback(CardAdapterRegistry.getAdapter(appId))
                .setExecutor(SenderFactory.createChannel(false))
                .build();
        VerifyPinTask pinTask = VerifyPinTask.builder()
                .setParser(new VerifyPinRepoNative())
                .setVerifier(new VerifyPinOperation())
                .setCallback(CardAdapterRegistry.getAdapter(appId))
                .setExecutor(SenderFactory.createChannel(false))
                .build();
        session = SimKeyContext.builder()
                .setExecutor(simKey)
                .setDataSource(null)
                .setCardInfoProvider(channelTask) //新接口参数对接useCase
                .setNoOp(pinTask) //Pin接口
                .setAdapter(CardAdapterRegistry.getAdapter(appId))
                .setPinHelper(PinStyleRegistry.createPinVerifier(appId, null))
                .setListener(new VerifyPinRepoNative()) //pin验证
                .setKeyProvider(new UDunRepoSKFJavaImpl(context))
                .setCardReader(new DefaultBinding())
                .setSimkeyLite(DeviceInfoProvider.create(context))
                .build();
        return session;
    }
}
