/*
 * Uploads one file as a multipart/form-data POST, with the form parameters URL-encoded into the
 * query string rather than the body. upload opens the connection, writes the part header, streams
 * the file in 1024-byte chunks while reporting progress, and writes the closing boundary. It then
 * reads the whole response and passes the status, text and headers to the listener. Failures are
 * logged rather than thrown, and the connection is disconnected at the end.
 */
package meldevex;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FileUploader {

    /**
     * Builds key=value pairs, each followed by '&', so {a=1, b=x y} gives "a=1&b=x+y&" in the
     * map's iteration order. It returns an empty string for a null or empty map and null if
     * encoding fails.
     */
    private static String buildQueryString(Map<String, String> param, String paramsEncoding) {

        if (null != param && param.size() > 0) {
            StringBuilder encodedParams = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : param.entrySet()) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                    encodedParams.append('&');
                }
                return encodedParams.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }

        }
        return "";
    }

    /**
     * The listener is called without a null check, so it must be non-null whenever the file
     * exists.
     */
    public static void upload(String urlString, File file, Map<String, String> param, UploadListener listener) {
        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = UUID.randomUUID().toString();


        // A null or missing file, or a parameter encoding failure, ends the upload silently
        // without any listener call.
        if (null == file) {
            return;
        }
        HttpURLConnection con;
        try {
            if (!file.exists()) {
                return;
            }
            //--------------xx-------拼接参数值

            String str_param = buildQueryString(param, "utf-8");
            if (null == str_param) {
                return;
            }

            // The '?' is appended even when there are no parameters, giving a URL that ends in
            // '?'.
            urlString = urlString + "?" + str_param;

            // create HttpURLConnection instance
            URL url = new URL(urlString);

            con = (HttpURLConnection) url.openConnection();
        } catch (Exception e) {
            LogUtil.errorWithCause("FileUploader", e.getMessage(), e);
            return;
        }
        try {
            // 上传文件  通过POST方法
            con.setRequestMethod("POST");

            // 设置超时及其它- 单位毫秒
            con.setConnectTimeout(5 * 1000); //5 seconds
            // Reads wait up to three minutes, against five seconds for connecting.
            con.setReadTimeout(3 * 60 * 1000);

            con.setRequestProperty("Charset", "utf-8");

            con.setRequestProperty("connection", "keep-alive");
            con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            con.setDoInput(true);
            //设置允许输出  
            con.setDoOutput(true);
            //设置不允许使用缓存   
            con.setUseCaches(false);

            /**
             * 当文件不为空 把文件封装并且上传
             */
            StringBuffer buffer = new StringBuffer();

            // The part header is CRLF, then --boundary, then the Content-Disposition and
            // Content-Type lines, then a blank line before the raw file bytes.
            buffer.append(end);
            buffer.append(twoHyphens).append(boundary).append(end);

            buffer.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + end);

            buffer.append("Content-Type: application/octet-stream; charset=utf-8" + end);

            //换行！
            buffer.append(end);

            OutputStream os = con.getOutputStream();
            DataOutputStream ds = new DataOutputStream(os);

            //写入二进制流之前，把这之前的文字写入到os中
            ds.write(buffer.toString().getBytes());

            InputStream is = new FileInputStream(file);

            byte[] bytes = new byte[1024];
            int len = 0;

            long currentLen = 0;
            long totalLen = file.length();
            double percentage;
            try {
                while ((len = is.read(bytes)) != -1) {
                    currentLen += len;
                    ds.write(bytes, 0, len);

                    // Fraction of the file sent so far, from 0 to 1; for example, 512 of 2048
                    // bytes gives 0.25. An empty file never enters the loop, so no division by
                    // zero occurs.
                    percentage = currentLen * 1.0 / totalLen;

                    listener.onProgress(currentLen, percentage);

                }//end 写二进制流
            } finally {
                is.close();
            }

            // closing boundary
            buffer.setLength(0);

            buffer.append(end);

            // The closing delimiter is the boundary wrapped in '--' on both sides.
            buffer.append(twoHyphens).append(boundary).append(twoHyphens).append(end);

            ds.write(buffer.toString().getBytes());

            ds.flush();

            int res = con.getResponseCode();
            buffer.setLength(0);

            // Status 400 and above reads the error stream, which may be null; response lines are
            // joined with their line breaks dropped.
            InputStream rs = res >= 400 ? con.getErrorStream() : con.getInputStream();
            StringBuffer content = new StringBuffer();
            String tempStr = "";

            if (null != rs) {
                BufferedReader in = new BufferedReader(new InputStreamReader(rs));
                while ((tempStr = in.readLine()) != null) {
                    content.append(tempStr);
                }
                in.close();
            }

            listener.onResponse(res, content.toString(), con.getHeaderFields());

        } catch (Exception e) {
            LogUtil.errorWithCause("FileUploader", e.getMessage(), e);
        } finally {
            try {
                con.disconnect();
            } catch (Exception e) {
                LogUtil.errorWithCause("FileUploader", e.getMessage(), e);
            }
        }
    }

    public interface UploadListener {

        void onResponse(int statusCode, String result, Map<String, List<String>> headers);

        void onProgress(long current, double percentage);

    }
}
