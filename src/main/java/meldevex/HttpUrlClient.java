/*
 * HTTP client over HttpURLConnection that turns a URI, an integer method code and a parameter map
 * into a request, and returns the status, body bytes and headers. request drops null-valued
 * parameters and puts the rest in the query string for GET or in a form-encoded body for POST, PUT
 * and PATCH. It then hands off to executeWithRetry, which calls executeRequest and repeats it
 * after recoverable I/O failures. executeRequest opens one connection, sends headers and body,
 * reads the whole response and always disconnects. Errors are logged and reported as a null
 * response rather than thrown.
 */
package meldevex;

import com.eldero.android.complat.http.ServerRedirect;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public class HttpUrlClient {

    /**
     * Charset used for encoding request parameters.
     */
    private static final String DEFAULT_CHARSET = "UTF-8";

    private static final HostnameVerifier allHostsVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };

    /**
     * Returns null when the status code cannot be read; I/O errors propagate to the retry logic.
     */
    private HttpResponseData executeRequest(String uri, int method, Map<String, String> headers, byte[] body, SSLSocketFactory sslSocketFactory) throws MalformedURLException, ProtocolException, IOException {
        HttpURLConnection urlConnection = null;
        ConnectionResult connectionResult = null;
        HttpResponseData result = null;
        try {
            // create HttpURLConnection instance
            URL url = new URL(ServerRedirect.apply(uri));

            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setConnectTimeout(5 * 1000); //5 seconds
            urlConnection.setReadTimeout(5 * 1000); //5 seconds
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);

            urlConnection.setInstanceFollowRedirects(true);


            // do pre processing
            onBeforeRequest();

            // https options , if required
            if ("https".equals(urlConnection.getURL().getProtocol()) && null != sslSocketFactory) {
                // initialize https options
                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslSocketFactory);
            }

            // add properties

            addRequestHeaders(urlConnection, headers);

            // The method is set after the headers; unknown codes leave the connection's default
            // method, GET.
            setRequestMethod(urlConnection, method);

            // DoOutput is enabled only when there is a body, so GET and other body-less calls
            // never open an output stream.
            if (null != body) {
                urlConnection.setDoOutput(true);

                // add content
                DataOutputStream dataOutputStream = new DataOutputStream(urlConnection.getOutputStream());
                dataOutputStream.write(body);
                dataOutputStream.close();
            }

            // response status
            int code = urlConnection.getResponseCode();
            // -1 means no valid HTTP response; the finally block still disconnects before null is
            // returned.
            if (code == -1) {
                System.out.println("Could not retrieve response code from HttpUrlConnection.");
                return null;
            }
            // response headers
            // fill in the headers
            if (!shouldReadBody(method, code)) {
                connectionResult = new ConnectionResult(code, toHeaderList(urlConnection.getHeaderFields()));
            } else {

                // response body
                connectionResult = new ConnectionResult(code, toHeaderList(urlConnection.getHeaderFields()),
                        urlConnection.getContentLength(), readResponseStream(urlConnection));

            }

            int statusCode = connectionResult.getStatusCode();
            InputStream stream = connectionResult.getContent();
            // The body is read into bytes here, before finally disconnects the connection and
            // closes its stream; a missing stream yields an empty array.
            byte[] responseBody = null != stream ? ResponseUtils.readStream(stream, connectionResult.getContentLength()) : new byte[]{};
            result = new HttpResponseData(statusCode, responseBody, false, 0, connectionResult.getHeaders());

        } finally {
            // clear
            if (null != urlConnection) {
                urlConnection.disconnect();
            }
        }

        return result;
    }

    private HttpResponseData executeWithRetry(String uri, int method,
                                              Map<String, String> headers, byte[] body, SSLSocketFactory sslSocketFactory, int retryCount) {
        HttpResponseData response = null;

        // count is the number of retries already made; starting from 0, a request is tried at most
        // four times, because shouldRetry refuses once count reaches 3.
        int count = retryCount;
        try {

            response = executeRequest(uri, method, headers, body, sslSocketFactory);

            //if network fails , retry
        } catch (IOException e) {
            if (shouldRetry(e, count)) {
                // Retries recurse with the same arguments; only IOException is retried, and other
                // exceptions are logged and give null.
                response = executeWithRetry(uri, method, headers, body, sslSocketFactory, ++count);
            } else {
                logError(e);
                response = null;
            }
        } catch (Exception e) {
            logError(e);
            response = null;
        }

        return response;

    }

    /**
     * May return null when the error stream has no data, which executeRequest turns into an empty
     * body.
     */
    private static InputStream readResponseStream(HttpURLConnection connection) {
        InputStream responseStream = null;
        try {
            responseStream = connection.getInputStream();
        } catch (IOException e) {
            // IOException will be thrown if HTTP response is not 200, though actual error stream
            // may have the message.
            responseStream = connection.getErrorStream();
        }
        return responseStream;
    }

    private StringBuilder buildUrl(String apiUrl,  int method, Map<String, String> params) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(apiUrl);

        // GET
        if (method == 0) {
            if (null != params && params.size() > 0) {
                urlBuilder.append("?");
                urlBuilder.append(buildQueryString(params, DEFAULT_CHARSET));
            }
        }
        return urlBuilder;
    }

    static List<HttpHeader> toHeaderList(Map<String, List<String>> headerMap) {
        // Loop through headerMap and flatten the headers into a List<HttpHeader>. Exclude null
        // keys from the headerMap.
        List<HttpHeader> headerList = new ArrayList<HttpHeader>(headerMap.size());
        // A header with several values becomes several entries; for example, Set-Cookie: [a, b]
        // gives two HttpHeader objects with the same name.
        for (Map.Entry<String, List<String>> entry : headerMap.entrySet()) {
            if (entry.getKey() != null) {
                for (String value : entry.getValue()) {
                    headerList.add(new HttpHeader(entry.getKey(), value));
                }
            }
        }
        return headerList;
    }

    private void onBeforeRequest() {

    }


    private static void logError(Exception e) {
        LogUtil.errorWithCause("HttpURLConnectionClient", e.getMessage(), e);
    }

    /**
     * Codes 0 to 7 map to GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE and PATCH; buildUrl,
     * buildRequestBody and shouldReadBody rely on the same numbering.
     */
    private void setRequestMethod(HttpURLConnection urlConnection, int method) throws ProtocolException, IOException {
        String methodName = null;

        switch (method) {
            case 0: {
                methodName = "GET";
                break;
            }
            case 1: {
                methodName = "POST";
                break;
            }
            case 2: {
                methodName = "PUT";
                break;

            }
            case 3: {
                methodName = "DELETE";
                break;

            }
            case 4: {
                methodName = "HEAD";
                break;

            }
            case 5: {
                methodName = "OPTIONS";
                break;

            }
            case 6: {
                methodName = "TRACE";
                break;

            }
            case 7: {
                methodName = "PATCH";
                break;

            }
            default: {
                break;
            }

        }

        if (null != methodName) {
            urlConnection.setRequestMethod(methodName);
        }
    }

    /**
     * Caller headers are added first, and the form-encoded Content-Type is added only when the map
     * lacks the key "Content-Type"; that key check is case-sensitive.
     */
    private void addRequestHeaders(HttpURLConnection urlConnection,
                                   Map<String, String> headers) {

        if (null != headers && headers.size() > 0) {
            for (String h : headers.keySet()) {
                urlConnection.addRequestProperty(h, headers.get(h));
            }

            // has content-type ?
            if (headers.keySet().contains("Content-Type")) {
                return;
            }
        }

        urlConnection.addRequestProperty("Content-Type", getContentType());

    }

    // no body for HEAD requests or 1xx, 204 and 304 responses
    private static boolean shouldReadBody(int method, int statusCode) {
        return method != 4
                && !((100 <= statusCode && statusCode < 200) || statusCode == 204 ||
                statusCode == 304);
    }


    /**
     * Timeouts (SocketTimeoutException is an InterruptedIOException), unknown hosts and SSL
     * failures are not retried; other IOExceptions, such as a refused connection, are retried
     * until count reaches 3.
     */
    private boolean shouldRetry(IOException e, int count) {

        if (count >= 3) {
            return false;
        }

        if (e instanceof InterruptedIOException) {
            return false;
        }

        if (e instanceof UnknownHostException) {
            return false;
        }
        if (e instanceof SSLException) {
            return false;
        }

        return true;
    }

    /**
     * With no parameters these methods still get a body, an empty byte array, so output is
     * enabled; other methods get null and send no body.
     */
    private byte[] buildRequestBody(int method, Map<String, String> params) throws IOException {
        // POST, PUT and PATCH carry the parameters in the body
        if (method == 1 || method == 2
                || method == 7) {

            return encodeBodyBytes(params, DEFAULT_CHARSET);
        }

        return null;


    }

    /**
     * Uses the same encoding as the query string; for example, {name=a b} becomes the bytes of
     * "name=a+b&".
     */
    private byte[] encodeBodyBytes(Map<String, String> params, String charset) {
        try {

            String queryString = buildQueryString(params, charset);
            return queryString.getBytes(charset);
        } catch (UnsupportedEncodingException uee) {
            System.out.println("Encoding not supported: " + charset);
            logError(uee);
        }

        return null;
    }

    private String getContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }


    /**
     * Converts <code>params</code> into an application/x-www-form-urlencoded encoded string.
     */
    private String buildQueryString(Map<String, String> params, String paramsEncoding) {
        // Each pair ends with '&', so a non-empty result always carries a trailing separator; null
        // or empty maps give an empty string, and encoding errors give null.
        if (null != params && params.size() > 0) {
            StringBuilder encodedParams = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                    encodedParams.append('&');
                }
                return encodedParams.toString();
            } catch (Exception ex) {
                logError(ex);
                return null;
            }

        }
        return "";
    }

    /**
     * Remove null values from param map
     *
     * @param params param map
     */
    private void removeNullValues(Map<String, String> params) {
        // Null-valued keys are collected first and removed afterwards, since removing while
        // iterating keySet would throw ConcurrentModificationException; the caller's map is
        // modified in place.
        if (null != params) {
            List<String> nullKeys = new ArrayList<String>();

            for (String k : params.keySet()) {
                if (null == params.get(k)) {
                    nullKeys.add(k);
                }
            }

            for (String nullKey : nullKeys) {
                params.remove(nullKey);
            }
        }
    }

    /**
     * Retry counting starts at 0 and no SSL socket factory is passed, so the https branch in
     * executeRequest never installs one from this path.
     */
    public HttpResponseData request(String uri, int method, Map<String, String> headers, Map<String, String> params) {
        HttpResponseData response = null;


        try {
            removeNullValues(params);
            StringBuilder sb = buildUrl(uri, method, params);
            byte[] body = buildRequestBody(method, params);
            response = executeWithRetry(sb.toString(), method, headers, body, null,
                    0);

        } catch (Exception e) {
            logError(e);
            response = null;
        }


        return response;
    }

    /**
     * Returns an empty string when the request fails or yields null; otherwise it decodes the body
     * as UTF-8.
     */
    public String requestString(String uri, int method, Map<String, String> headers, Map<String, String> params) {

        String result = "";

        try {
            HttpResponseData resp = request(uri, method, headers, params);
            if (null != resp) {
                result = ResponseUtils.toString(resp, "UTF-8");
            }
        } catch (Exception e) {
            logError(e);
        }


        return result;
    }

}
