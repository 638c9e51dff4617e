/*
 * Holds a connection's answer, set once in the constructor and read through getters. The short
 * constructor is for replies without a body: it sets the length to -1 and the stream to null, so a
 * caller must check the stream for null before reading.
 */
package meldevex;

import java.io.InputStream;
import java.util.List;

/** What a connection answered: status, headers and, when there is one, the body stream and its length. */
public class ConnectionResult {
    private final int statusCode;
    private final List<HttpHeader> headers;
    private final int contentLength;
    private final InputStream content;

    public ConnectionResult(int statusCode, List<HttpHeader> headers) {
        this(statusCode, headers, -1, null);
    }

    public ConnectionResult(int statusCode, List<HttpHeader> headers, int contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<HttpHeader> getHeaders() {
        return headers;
    }

    public int getContentLength() {
        return contentLength;
    }

    public InputStream getContent() {
        return content;
    }
}
