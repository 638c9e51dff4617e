package meldevex;

import com.jalnovia.sec.libciss.simkey.entity.request.ConnectConfig;
import com.jalnovia.sec.libciss.simkeylite.entity.ConnectLiteConfig;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Connects the SIM key over the channels the caller allows (OMA, NFC, Bluetooth), in the key's own
 * order. A failed connect is reported as 90001 when the caller asked to be told.
 */
public class ConnectSimKeyUseCaseImpl extends BaseUseCase implements ConnectSimKeyService {

    @Override
    public Boolean execute(ConnectParam2 param) throws CISSException {
        return (Boolean) super.executeSync(param);
    }

    @Override
    protected Object doExecute(Object param) throws CISSException {
        ConnectParam2 request = (ConnectParam2) param;
        ConnectConfig config = request.getConnectConfig();
        if (config == null) {
            ProgressFramUtils.publishProgress(request.getProgressListener(), 1, 90031, ErrorMessages2.getMessage(90031));
            return false;
        }
        ConnectLiteConfig.Builder builder = ConnectLiteConfig.newBuilder();
        if (config.useOMA) {
            builder.useOMA();
        }
        if (config.useNFC) {
            builder.useNFC();
        }
        if (config.disableExistingChannel) {
            builder.disableExistingChannel();
        }
        ConnectLiteConfig liteConfig = builder.build();
        // Both Bluetooth kinds (1 by MAC address, 2 by phone number) go to the key as given.
        liteConfig.bleType = config.bleType;
        liteConfig.bleValue = config.bleValue;
        boolean connected = ((BaseTask) component).cardHandle.getSimkeyLite().connectSimKey(request.getContext(), liteConfig);
        if (!connected && config.notifyConnectResult) {
            ProgressFramUtils.publishProgress(request.getProgressListener(), 1, 90001, ErrorMessages2.getMessage(90001));
        }
        return connected;
    }

    @Override
    protected String getOperationName() {
        return "ConnectSimKeyUseCaseImpl";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "ConnectSimKeyUseCaseImpl";
    }
}
