/*
 * Calls the SDK server's certificate and container endpoints. Each request method builds its
 * fields with params() and hands them to post(), which adds the identifying fields and a request
 * id, signs the map, sends it and parses the JSON of a 200 reply into the asked type. Any other
 * status is published to the caller's progress listener as 90000 plus the status and gives null,
 * which the boolean methods turn into false. handleResult uses the same 90000 offset but throws
 * instead.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.jalnovia.sec.libciss.ciss.http.response.entity.DataToBeSignedP10Response;
import com.jalnovia.sec.libciss.ciss.http.response.entity.DownLoadEncryptCertAndKeyPairResponse;
import com.jalnovia.sec.libciss.ciss.http.response.entity.DownLoadSignCertResponse;
import com.jalnovia.sec.libciss.ciss.http.response.entity.GetAlgorithmTypeResponse;
import com.jalnovia.sec.libciss.ciss.http.response.entity.GetTickIDResponse;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.simkey.entity.response.CISSHttpResponse;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;
import com.jalnovia.sec.libciss.simkeylite.entity.ContainerIdInfo;

import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * The SDK server's certificate API. Every request carries the app's id, package, signature hash,
 * time and a request id, signed like UDunRepoSKFJavaImpl's. A reply other than 200 is published to the
 * listener as 90000 + status and gives null (false).
 */
public class CissSdkService extends BaseConfig2 implements SkfOperations, TaskOptions {

    public CissSdkService(Context context) {
        super(context);
    }

    private <T> T post(String path, LinkedHashMap<String, String> params, CISSProgressListener listener,
                       Class<T> type) {
        // These keys are put after the caller's own, so a caller key of the same name keeps its
        // place in the map but loses its value; signParams runs only once every field is in.
        params.put("appId", getPrimaryId());
        params.put("unionUserId", BaseConfig2.getUnionUserId());
        params.put("packageName", deviceCode);
        params.put("sha1", deviceToken);
        params.put("timestamp", DateFormats.currentTimestamp());
        // A fresh random id on each call, so two requests with the same fields still differ.
        params.put("reqId", UUID.randomUUID().toString());
        UDunRepoSKFJavaImpl.signParams(params, getSecondaryId());
        CISSHttpResponse response = new HttpRequest(StringUtils2.concat(baseUrl, path), params, keyId, publicKey).send();
        // E.g. a 404 reply is published as code 90404 with the raw reply text, and nothing is
        // parsed.
        if (response.statusCode != 200) {
            ProgressFramUtils.publishProgress(listener, 1, 90000 + response.statusCode, response.returnObj);
            return null;
        }
        return JsonUtils.fromJson(response.returnObj, type);
    }

    /**
     * Pairs alternating arguments into an insertion-ordered map, e.g. ("ticketId", "T1") gives
     * {ticketId=T1}; a trailing key without a value is dropped, and no arguments give an empty map
     * that post still fills.
     */
    private static LinkedHashMap<String, String> params(String... keyValues) {
        LinkedHashMap<String, String> p = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            p.put(keyValues[i], keyValues[i + 1]);
        }
        return p;
    }

    @Override
    public void handleResult(String resultInfo, int resultCode) throws CardException {
        // E.g. a result code of 500 becomes a CardException with code 90500; 200 returns without
        // effect.
        if (resultCode != 200) {
            throw new CardException(90000 + resultCode, resultInfo);
        }
    }

    @Override
    public GetAlgorithmTypeResponse getAlgorithmType(String ticketId, CISSProgressListener progressListener)
            throws CardException {
        return post("/skf/cert/getAlgorithmType", params("ticketId", ticketId), progressListener,
                GetAlgorithmTypeResponse.class);
    }

    @Override
    public GetUDunListResponse.ContainerInfo getContainerInfo(ContainerInfoParam param,
                                                              CISSProgressListener progressListener) {
        return post("/skf/sdk/getContainerInfo", params("uKeyId", param.uKeyId), progressListener,
                GetUDunListResponse.ContainerInfo.class);
    }

    /** The container the server holds for this user's UKey. */
    public GetUDunListResponse.ContainerInfo queryContainer(CardHandle cardHandle, CISSProgressListener listener) {
        // The UKey id sent is the union user id; cardHandle plays no part in the request.
        ContainerInfoParam param = new ContainerInfoParam();
        param.uKeyId = BaseConfig2.getUnionUserId();
        return getContainerInfo(param, listener);
    }

    @Override
    public DataToBeSignedP10Response generateP10Request(ContainerIdInfo containerIdInfo, String p10Data,
                                                        String ticketId, String serialNumber,
                                                        CISSProgressListener progressListener) {
        return post("/skf/cert/generateP10", params("uKeyId", containerIdInfo.uDunId,
                "containerId", containerIdInfo.containerId, "p10", p10Data, "ticketId", ticketId,
                "serialNumber", serialNumber), progressListener, DataToBeSignedP10Response.class);
    }

    @Override
    public boolean installCert(ContainerIdInfo containerIdInfo, String ticketId, String signature,
                               CISSProgressListener progressListener) {
        // Parsed as Object only to tell success from failure: true needs a 200 reply whose body
        // parses to a non-null value.
        return post("/skf/cert/install", params("uKeyId", containerIdInfo.uDunId,
                "containerId", containerIdInfo.containerId, "ticketId", ticketId, "signature", signature),
                progressListener, Object.class) != null;
    }

    @Override
    public DownLoadSignCertResponse downloadSignCert(String ticketId, CISSProgressListener progressListener) {
        return post("/skf/cert/downloadSignCert", params("ticketId", ticketId), progressListener,
                DownLoadSignCertResponse.class);
    }

    @Override
    public DownLoadEncryptCertAndKeyPairResponse downloadEncryptCertAndKeyPair(String ticketId, String symmCipherType,
                                                                               String symmCipherData,
                                                                               String capVersion,
                                                                               CISSProgressListener progressListener) {
        return post("/skf/cert/downloadEncryptCert", params("ticketId", ticketId, "symmCipherType", symmCipherType,
                "symmCipherData", symmCipherData, "capVersion", capVersion), progressListener,
                DownLoadEncryptCertAndKeyPairResponse.class);
    }

    @Override
    public String getSessionTicket(CISSProgressListener progressListener) {
        GetTickIDResponse r = post("/skf/cert/getSessionTicket", params(), progressListener, GetTickIDResponse.class);
        // Null when post failed, otherwise the ticket id from the reply.
        return r == null ? null : r.getTicketId();
    }

    @Override
    public boolean containsContainer(String containerId, CISSProgressListener progressListener) throws CardException {
        // A non-200 reply is published to the listener and gives false here rather than a
        // CardException.
        return post("/skf/sdk/containsContainer", params("containerId", containerId), progressListener,
                Object.class) != null;
    }

    @Override
    public GetTickIDResponse getTickId(CISSProgressListener progressListener) throws CardException {
        // Same request shape as getSessionTicket on another path, but the whole reply is returned,
        // or null on failure.
        return post("/skf/cert/getTicketId", params(), progressListener, GetTickIDResponse.class);
    }

    @Override
    public boolean applyResetUKeyPin(String uKeyId, CISSProgressListener progressListener) {
        return post("/skf/cert/applyResetUKeyPin", params("uKeyId", uKeyId), progressListener,
                Object.class) != null;
    }
}
