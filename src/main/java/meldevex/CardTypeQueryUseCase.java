/*
 * Returns a Boolean from a remote card-type query keyed by phone number, true only when the parsed
 * response carries status code 207. It runs through the SimKey-connecting base, so executeSync
 * wraps the check with a channel connect and a delayed close. Failures become false plus a
 * progress event rather than exceptions.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.http.response.entity.CardTypeResponse;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class CardTypeQueryUseCase extends SimKeyConnectUseCase implements CardTypeQuery {

    @Override
    public Boolean query(ApplyCertParam param) throws CISSException {
        return (Boolean) super.executeSync(param);
    }

    @Override
    protected String getOperationName() {
        return "CardTypeMeldeVex";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "CardTypeMeldeVex";
    }

    @Override
    protected Object doExecute(Object param)
            throws CISSException {
        return runQuery((ApplyCertParam) param);
    }

    protected Boolean runQuery(ApplyCertParam param)
            throws CISSException {
        // 添加参数验证
        if (!param.validate()) {
            // An invalid param is reported to the progress listener with code 90031 and answered
            // with false, without any network call.
            ProgressFramUtils.publishProgress(
                    param.getProgressListener(),
                    1,
                    90031,
                    ErrorMessages2.getMessage(90031)
            );
            return false;
        }

        // The phone number is appended to the query string as is.
        String url = "https://cardservice.example/blewx/user/query?phoneNumber=" + param.getPhoneNumber();

        LogUtil.debug(getLogTag(), "请求地址:" + url);

        CardTypeResponse resp = queryCardType(url);
        
        if (resp != null) {
            // Any status other than 207 yields false without a progress event.
            if (resp.statusCode == 207) {
                return true;
            } else {
                return false;
            }
        } else {
            // A null response, from a request or parse failure in queryCardType, is reported with
            // code 90004.
            ProgressFramUtils.publishProgress(
                    param.getProgressListener(),
                    1,
                    90004,
                    ErrorMessages2.getMessage(90004)
            );
            return false;
        }
    }

    /**
     * Returns null instead of throwing when the request or JSON parsing fails, after logging the
     * cause.
     */
    private CardTypeResponse queryCardType(String url) {
        try {
            HttpUrlClient client = new HttpUrlClient();
            String responseString = client.requestString(url, 0, null, null);
            
            LogUtil.debug(getLogTag(), "查询返回结果:" + responseString);
            
            return JsonUtils.fromJson(responseString, CardTypeResponse.class);
            
        } catch (Exception e) {
            LogUtil.errorWithCause(
                    getLogTag(),
                    e.getMessage(),
                    e
            );
            return null;
        }
    }
}
