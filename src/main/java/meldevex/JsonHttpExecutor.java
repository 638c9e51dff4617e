/*
 * Sends one JSON body by POST to a fixed URL and returns the response text. Along the way it
 * builds a log of the URL, the request, the elapsed time and the result. The finally block always
 * writes that log at debug level, and on any exception it is also written as an error with the
 * cause. When an exception occurs the method returns an empty string instead of throwing.
 */
package meldevex;

public class JsonHttpExecutor {
    public String url;

    private String requestBody;

    public JsonHttpExecutor(String url, String requestBody) {
        this.url = url;
        this.requestBody = requestBody;
    }

    public String execute() {
        StringBuilder log = new StringBuilder(127);
        try {
            // Timing starts before the HttpClient is created, so the elapsed time includes client
            // setup as well as the request.
            long startMs = System.currentTimeMillis();
            log.append("HttpJsonExecutor").append(StoragePaths.lineSeparator);
            log.append("同步请求接口:").append(url)
                    .append(StoragePaths.lineSeparator);
            log.append("请求内容:").append(requestBody)
                    .append(StoragePaths.lineSeparator);
            HttpClient httpClient = new HttpClient();
            String result = httpClient.postJson(url, requestBody);
            long endMs = System.currentTimeMillis();
            log.append("响应耗时:").append(endMs - startMs).append("ms")
                    .append(StoragePaths.lineSeparator);
            log.append("响应结果:").append(result)
                    .append(StoragePaths.lineSeparator);
            return result;
        } catch (Exception e) {
            log.append(" 发生异常:").append(e.getMessage());
            LogUtil.errorWithCause("HttpJsonExecutor", log.toString(), e);
        } finally {
            LogUtil.debug("HttpJsonExecutor", log.toString());
        }
        // Reached only after a caught exception, so an empty result can mean failure as well as an
        // empty response body.
        return "";
    }
}
