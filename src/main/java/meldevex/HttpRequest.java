package meldevex;

import com.jalnovia.sec.libciss.simkey.entity.response.CISSHttpResponse;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One signed request to the SDK server: the parameters go as a form POST, with the SDK's key id in a
 * header. The reply is the status code and the body text; no reply gives status 0 and an empty body.
 */
public class HttpRequest {
    private final String url;
    private final Map<String, String> params;
    private final String keyId;
    private final String publicKey;

    public HttpRequest(String url, Map<String, String> params, String keyId, String publicKey) {
        this.url = url;
        this.params = params;
        this.keyId = keyId;
        this.publicKey = publicKey;
    }

    public CISSHttpResponse send() {
        Map<String, String> headers = new HashMap<>();
        if (!StrUtil.isEmpty(keyId)) {
            headers.put("keyId", keyId);
        }
        HttpResponseData data = new HttpUrlClient().request(url, 1, headers, params);
        CISSHttpResponse response = new CISSHttpResponse();
        if (data == null) {
            response.statusCode = 0;
            response.returnObj = "";
        } else {
            response.statusCode = data.statusCode;
            response.returnObj = data.body == null ? "" : new String(data.body, StandardCharsets.UTF_8);
        }
        LogUtil.debug("HttpRequest", url + " -> " + response.statusCode);
        return response;
    }
}
