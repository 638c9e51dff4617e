/*
 * Fetches a phone-number string for a PrivSignParam. fetchPhoneNumber publishes a progress message
 * and then asks the component's SkfOperations for getSessionTicket, passing the same listener.
 * getPhoneNumber runs through the base class's synchronous executeSync.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class GetPhoneTask extends BaseUseCase implements TaskCallback {

    @Override
    protected Object doExecute(Object param) throws CISSException {
        // The untyped parameter is cast here; any other parameter type throws ClassCastException.
        return this.fetchPhoneNumber((PrivSignParam) param);
    }

    @Override
    public String getPhoneNumber(PrivSignParam param) throws CISSException {
        return (String) super.executeSync(param);
    }

    /**
     * @param param 传入的参数
     * @return 获取到的手机号码
     * @throws CISSException CISSException
     */
    protected String fetchPhoneNumber(PrivSignParam param) throws CISSException {
        ProgressFramUtils.publishProgress(param.getProgressListener(), 0, 90000, "正在获取您的手机号码");
        // Requires the component to be a CallbackRequest; otherwise the cast throws
        // ClassCastException.
        return ((CallbackRequest) this.component).getSkfOperations().getSessionTicket(param.getProgressListener());
    }

    @Override
    protected String getOperationName() {
        return "GetPhoneMeldeVex";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "GetPhoneMeldeVex";
    }
}
