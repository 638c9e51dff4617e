/*
 * Helpers for reply bodies: draining an input stream into a byte array and decoding a response
 * body into text.
 */
package meldevex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ResponseUtils {
    private ResponseUtils() {
    }

    /** Reads the whole stream (the length is a hint; -1 when unknown) and closes it. */
    public static byte[] readStream(InputStream in, int length) throws IOException {
        try {
            // A positive length presizes the buffer; zero or -1 starts at 1024 bytes, which grows
            // as needed.
            ByteArrayOutputStream out = new ByteArrayOutputStream(length > 0 ? length : 1024);
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public static String toString(HttpResponseData response, String charset) throws IOException {
        // A null body gives an empty string.
        return response.body == null ? "" : new String(response.body, charset);
    }
}
