package meldevex;

import android.content.Context;

public class SdkHolder {

    private static volatile ServiceContext context;

    public static ServiceContext getInstance(){
        return context;
    }

    public static ServiceContext init(Context application){
        TaskExecutor simKey = SenderFactory.createChannel(false);
        CardHandleImpl cardHandle=new CardHandleImpl();
        context=ServiceContext.builder()
                .setSimKey(simKey)
                .setKeyStore(null)
                .setCallbackHandler(new CissSdkService(application))
                .setListener(cardHandle)
                .setCardHandle(cardHandle)
                .setRequestLogger(new CacheFrameImpl())
                .build();
        return context;
    }


}
