package meldevex;

import android.content.Context;

public class SessionHolder {
    /**
     * volatile, so a session set by init() is visible to getSession() on other threads. It stays
     * null until init() runs.
     */
    static private volatile SimKeyContext session;

    public static SimKeyContext getSession() {
        return session;
    }

    /**
     * Every call builds a fresh session and replaces the previous one.
     */
    public static SimKeyContext init(Context context, String appId, String containerId) {
        TaskExecutor simKey = SenderFactory.createChannel(true);
        // CardAdapterRegistry.getAdapter(appId) is looked up separately for the channel task, the
        // PIN task and the session.
        ChannelTask channelTask = ChannelTask.builder()
                .withProtocol(new InitPinManualUseCase())
                .withParser(new VerifyPinRepoNative())
                .withChannel(CardAdapterRegistry.getAdapter(appId))
                .withCallback(SenderFactory.createChannel(false))
                .build();
        VerifyPinTask pinTask = VerifyPinTask.builder()
                .withParser(new VerifyPinRepoNative())
                .withProtocol(new VerifyPinOperation())
                .withCallback(CardAdapterRegistry.getAdapter(appId))
                .withVerifier(SenderFactory.createChannel(false))
                .build();
        session = SimKeyContext.builder()
                .withExecutor(simKey)
                .withKeyProvider((SimKeyContext2) null)
                .withDataSource(channelTask) //新接口参数对接useCase
                .withPinHelper(pinTask) //Pin接口
                .withAdapter(CardAdapterRegistry.getAdapter(appId))
                .withListener(PinStyleRegistry.createPinVerifier(appId, null))
                .withCardReader(new VerifyPinRepoNative()) //pin验证
                .withCardInfoProvider(new UDunRepoSKFJavaImpl(context))
                .withSimkeyLite(new DefaultBinding())
                .withState(DeviceInfoProvider.create(context))
                .build();
        return session;
    }
}
