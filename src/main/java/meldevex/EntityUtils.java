/*
 * Turns HTTP response bytes into text and reads an InputStream fully into a byte array using a
 * pooled buffer.
 */
package meldevex;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public class EntityUtils {
    public static String toString(final HttpResponseData responseData, final String defaultCharset) {
        final Map<String, String> headers = responseData.headers;
        final byte[] rawData = responseData.body;
        String result;
        try {
            // defaultCharset must name a charset; an unsupported name falls to the catch below
            // rather than throwing.
            result = new String(rawData, defaultCharset);
        } catch (UnsupportedEncodingException e) {
            // catch error, parse by default charset.
            result = new String(rawData);
        }
        return result;
    }


    public static byte[] readStream(final InputStream inputStream, final int contentLength) throws IOException {
        byte[] result = null;
        BytePool pool = new BytePool(4096);
        PooledByteArrayOutputStream outputStream = new PooledByteArrayOutputStream(pool, contentLength);
        byte[] buf = null;
        try {
            // A null stream yields an empty array, but the finally block still runs pool.put and
            // closes the output stream.
            if (inputStream == null) {
                result = new byte[]{};
                return result;
            }
            buf = pool.get(1024);
            int count;
            // Copies until read returns -1; a read IOException propagates after the finally block
            // closes the stream.
            while ((count = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, count);
            }
            result = outputStream.toByteArray();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                // A close failure is only logged, so it does not replace the result or a read
                // error.
                LogUtil.verbose("EntityUtils", "Error occurred when closing InputStream");
            }

            pool.put(buf);
            outputStream.close();
        }
        return result;
    }
}
