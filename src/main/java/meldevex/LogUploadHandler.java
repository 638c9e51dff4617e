package meldevex;


import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Uploads the SDK log files of a package through the log-upload use case of the SIM-key session.
 */
public class LogUploadHandler extends BaseUseCase implements CheckCallback {

    @Override
    public Boolean check(PackageParam param) throws CISSException {
        return (Boolean) super.executeSync(param);
    }

    @Override
    protected Object doExecute(Object param) throws CISSException {
        PackageParam request = (PackageParam) param;
        // The SDK's own log files (type 172) of the named app go to the server.
        UploadLogRequest uploadLogRequest = UploadLogRequest.newBuilder()
                .setLogType("172")
                .setPackageName(request.getPackagename())
                .build();
        return SecureTask.builderFrom(SessionHolder.getSession())
                .setCoordinator(new UploadLogFileUseCase())
                .setExecutor(SenderFactory.createChannel(false))
                .build().coordinator.execute(uploadLogRequest);
    }

    @Override
    protected String getOperationName() {
        return "LogUploadHandler";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "LogUploadHandler";
    }
}
