/*
 * Posts a JSON string as a UTF-8 body with five-second connect and read timeouts and returns the
 * reply body as UTF-8 text.
 */
package meldevex;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON body and returns the reply body as text.
 */
public class HttpClient {
    public String postJson(String url, String json) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            // A status of 400 or more reads the error stream instead, so a 404 or 500 reply comes
            // back as text rather than an exception; readStream closes the stream it reads.
            byte[] body = ResponseUtils.readStream(code < 400 ? conn.getInputStream() : conn.getErrorStream(), -1);
            return new String(body, StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }
}
