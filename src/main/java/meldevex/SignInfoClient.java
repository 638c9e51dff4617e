/*
 * Calls two signing endpoints of a remote service. getSignHashInfo fetches hash info for a ticket,
 * and signHash posts a hash sign info string and decodes the seal info it gets back. Each call
 * builds an ordered map from addCommonParams and adds unionUserId from BaseConfig2 and the ticket
 * id. The map is then signed with the secondary id and sent to baseUrl plus the path, using keyId
 * and publicKey inherited from CissSdkService. A null response yields null. A status other than
 * 200 yields null after the code is reported to the listener, and a 200 body is parsed from JSON.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.jalnovia.sec.libciss.ciss.http.response.entity.GetSignHashInfoResponse;
import com.jalnovia.sec.libciss.ciss.http.response.entity.GetSignInfoResponse;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.simkey.entity.response.CISSHttpResponse;

import java.util.LinkedHashMap;
import java.util.UUID;

public class SignInfoClient  extends CissSdkService implements  SignHashService {

    public SignInfoClient(Context context) {
        super( context);
    }

    /**
     * Each call gets a fresh timestamp and a random UUID reqId. The packageName and sha1 fields
     * carry deviceCode and deviceToken, and LinkedHashMap keeps the insertion order shown.
     */
    private void addCommonParams(LinkedHashMap<String, String> params) {
        params.put("appId", this.getPrimaryId());
        params.put("packageName", this.deviceCode);
        params.put("sha1", this.deviceToken);
        params.put("timestamp", DateFormats.currentTimestamp());
        params.put("reqId", UUID.randomUUID().toString());
    }



    @Override
    public byte[] signHash(String ticketId, String hashSignInfo, CISSProgressListener progressListener) {
        String apiPath = "/skf/sign/getSignInfo";
        byte[] data = null;
        LinkedHashMap<String, String> params = new LinkedHashMap();
        this.addCommonParams(params);
        params.put("unionUserId", BaseConfig2.unionUserId);
        params.put("ticketId", ticketId);
        params.put("hashSignInfo", hashSignInfo);
        // signParams runs after every field has been added and takes the secondary id.
        UDunRepoSKFJavaImpl.signParams(params, this.getSecondaryId());
        String url = StringUtils2.concat(new String[]{this.baseUrl, apiPath});
        HttpRequest request = new HttpRequest(url, params, this.keyId, this.publicKey);
        CISSHttpResponse response = request.send();
        if (response == null) {
            return data;
        } else {
            int code = response.statusCode;
            if (200 != code) {
                // For example, an HTTP 404 is reported as error code 90404, with
                // response.returnObj as the payload.
                int errorCode = code + 90000;
                ProgressFramUtils.publishProgress(progressListener, 1, errorCode, response.returnObj);
                return data;
            } else {
                GetSignInfoResponse signInfo = JsonUtils.fromJson(response.returnObj, GetSignInfoResponse.class);
                // The sealInfo field of the parsed response is decoded by SealInfoDecoder into the
                // bytes that are returned.
                return SealInfoDecoder.decode(signInfo.sealInfo);
            }
        }
    }

    @Override
    public GetSignHashInfoResponse getSignHashInfo(String ticketId, CISSProgressListener progressListener) {
        GetSignHashInfoResponse data = null;
        String apiPath = "/skf/sign/getSignHashInfo";
        LinkedHashMap<String, String> params = new LinkedHashMap();
        this.addCommonParams(params);
        params.put("unionUserId", BaseConfig2.unionUserId);
        params.put("ticketId", ticketId);
        UDunRepoSKFJavaImpl.signParams(params, this.getSecondaryId());
        String url = StringUtils2.concat(new String[]{this.baseUrl, apiPath});
        HttpRequest request = new HttpRequest(url, params, this.keyId, this.publicKey);
        CISSHttpResponse response = request.send();
        if (response == null) {
            return data;
        } else {
            int code = response.statusCode;
            if (200 != code) {
                int errorCode = code + 90000;
                // Same error mapping as signHash: the status plus 90000, then null.
                ProgressFramUtils.publishProgress(progressListener, 1, errorCode, response.returnObj);
                return data;
            } else {
                data = JsonUtils.fromJson(response.returnObj, GetSignHashInfoResponse.class);
                return data;
            }
        }
    }
}
