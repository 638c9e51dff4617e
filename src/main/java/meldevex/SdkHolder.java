/*
 * Holds the process-wide ServiceContext. getInstance returns null until init runs, and each init
 * call builds a new context that replaces the previous one.
 */
package meldevex;

import android.content.Context;

public class SdkHolder {

    private static volatile ServiceContext context;

    public static ServiceContext getInstance(){
        return context;
    }

    public static ServiceContext init(Context application){
        TaskExecutor executor = SenderFactory.createChannel(false);
        // One CardHandleImpl serves as both the listener and the card handle of the context.
        CardHandleImpl cardHandle=new CardHandleImpl();
        context=ServiceContext.builder()
                .setExecutor(executor)
                .setSimKeyContext(null)
                .setCardService(new CissSdkService(application))
                .setListener(cardHandle)
                .setCardHandle(cardHandle)
                .setCardOperations(new CacheFrameImpl())
                .build();
        return context;
    }


}
