/*
 * Holds an HTTP status code, body bytes and a name-to-value header map built from a header list.
 */
package meldevex;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HttpResponseData {
    /**
     * A null list gives a null map and an empty list an immutable empty map; otherwise names match
     * case-insensitively, so Content-Type and content-type collapse into one key and the later
     * value wins.
     */
    private static Map<String, String> toHeaderMap(List<HttpHeader> list) {
        if (list == null) {
            return null;
        } else if (list.isEmpty()) {
            return Collections.emptyMap();
        } else {
            Map<String, String> map = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            for (HttpHeader httpHeader : list) {
                map.put(httpHeader.getName(), httpHeader.getValue());
            }
            
            return map;
        }
    }

    private HttpResponseData(int statusCode, byte[] body, Map<String, String> headers, List<HttpHeader> headerList, boolean cached, long timeMs) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
        if (headerList != null) {
            Collections.unmodifiableList(headerList);
        }

    }

    /**
     * Derives the header map from the list before delegating to the private constructor.
     */
    public HttpResponseData(int statusCode, byte[] body, boolean cached, long timeMs, List<HttpHeader> headerList) {
        this(statusCode, body, toHeaderMap(headerList), headerList, cached, timeMs);
    }

    public final int statusCode;
    public final byte[] body;
    public final Map<String, String> headers;
}
