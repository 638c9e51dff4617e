/*
 * Builds two multi-line log texts for one interface call: buildStartLog gives the opening block
 * (tag, interface name, parameters, request marker), and toString or getLog gives the closing
 * block (result, extra info, the same marker, elapsed time). The chained setters only fill fields,
 * so they may be called in any order before the text is built. Elapsed time runs from construction
 * to the moment a result, void result or exception is recorded, or else to the first toString
 * call.
 */
package meldevex;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiLogBuilder {
    private String interfaceName;
    private boolean printTime = true;
    private boolean printResult = true;
    private String requestParams;
    /**
     * Printed in both the start and end blocks so the two can be paired; each constructor
     * overwrites this default.
     */
    private String requestMarker = "";
    private Object result;
    private String extraInfo = "";
    private Map<String, Object> params;
    private long startTime;
    private long endTime;
    private String tag;

    private ApiLogBuilder(String tag) {
        // createSimple comes through here, taking the marker from UuidUtils.randomUuidHex.
        this(tag, UuidUtils.randomUuidHex());
    }

    private ApiLogBuilder(String tag, String requestMarker) {
        this.requestMarker = requestMarker;
        this.startTime = System.currentTimeMillis();
        this.tag = tag;
        // A tag that StrUtil.isEmpty reports empty becomes "", since StringBuilder.append would
        // print a null reference as the text null.
        if (StrUtil.isEmpty(tag)) {
            this.tag = "";
        }
    }

    public static ApiLogBuilder create(String tag, String requestMarker) {
        return new ApiLogBuilder(tag, requestMarker);
    }

    private void appendParams(StringBuilder sb) {
        String prefix = "";

        if (!StrUtil.isEmpty(this.requestParams)) {
            prefix = this.requestParams;
        }

        if (params != null) {
            prefix += JsonUtils.toJson(params);
            // Writing the params JSON straight after requestParams and then replacing "}{" with
            // "," joins two objects into one: requestParams {"a":1} and params {b=2}, if
            // serialized as {"b":2}, give {"a":1}{"b":2} and are logged as {"a":1,"b":2}.
            prefix = prefix.replace("}{", ",");
        }

        // Either branch yields one labelled line; in the empty case the label is part of the
        // placeholder text itself.
        if (StrUtil.isEmpty(prefix)) {
            prefix = "请求参数是:无入参类型";
        } else {
            sb.append("请求参数是:");
        }

        sb.append(prefix);
        sb.append(LogConstants.LINE_BREAK);
    }

    public static ApiLogBuilder createSimple(String tag) {
        return new ApiLogBuilder(tag);
    }

    public ApiLogBuilder setException(Exception ex) {
        this.result = StringUtils2.concat("发生异常:" + ex.getMessage());
        this.endTime = System.currentTimeMillis();
        return this;
    }

    public ApiLogBuilder setResult(Object val) {
        this.result = val;
        this.endTime = System.currentTimeMillis();
        return this;
    }

    public ApiLogBuilder setExtra(String val) {
        this.extraInfo = val;
        return this;
    }

    public ApiLogBuilder putParam(String mName, Object mValue) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }

        // Byte arrays are stored as hex text so the JSON dump shows readable bytes; the
        // LinkedHashMap keeps insertion order, and putting an existing name replaces its value at
        // its original position.
        if (mValue instanceof byte[]) {
            mValue = HexUtils3.toHex((byte[]) mValue);
            params.put(mName, mValue);
        } else {
            params.put(mName, mValue);
        }
        return this;
    }

    public ApiLogBuilder setPrintResult(boolean printResult) {
        this.printResult = printResult;
        return this;
    }

    public String getLog() {
        return toString();
    }

    public ApiLogBuilder setInterfaceName(String name) {
        this.interfaceName = name;
        return this;
    }

    public ApiLogBuilder setPrintTime(boolean val) {
        this.printTime = val;
        return this;
    }

    public String buildStartLog() {
        StringBuilder sb = new StringBuilder();
        // 【接口名】开始调用
        sb.append(tag);
        sb.append("接口:");
        sb.append(this.interfaceName);
        sb.append("开始调用==>");
        sb.append(LogConstants.LINE_BREAK);

        // 请求参数是:【入参参数】
        appendParams(sb);
        // 结束标识
        sb.append("请求参数打印完毕").append(LogConstants.LINE_BREAK);

        // 开始请求标示戳
        sb.append("开始请求标示戳:").append(requestMarker).append(LogConstants.LINE_BREAK);
        return sb.toString();
    }

    public ApiLogBuilder setVoidResult() {
        this.result = "Void返回值类型";
        this.endTime = System.currentTimeMillis();
        return this;
    }

    public ApiLogBuilder setRequestParams(String prefix) {
        this.requestParams = prefix;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder logBuilder = new StringBuilder();
        // 接口结束日志打印
        if (printResult) {
            // 【tag】接口:【接口名称】结束调用
            logBuilder.append(tag);
            logBuilder.append("接口:");
            logBuilder.append(this.interfaceName);
            logBuilder.append("结束调用<==");
            logBuilder.append(LogConstants.LINE_BREAK);

            // 响应结果是:【返回数据原样打印,如果是集合类型,将会调用json进行打印,如果是字节数组,将会字节流的十六进制格式打印】
            String responseResult;
            // A Map is not a Collection, so maps fall through to the toString branch; only
            // Collection values are printed as JSON.
            if (result == null) {
                responseResult = "响应结果是:无结果返回类型";
            } else if (result instanceof Collection) {
                logBuilder.append("响应结果是:");
                responseResult = JsonUtils.toJson(this.result);
            } else if (result instanceof byte[]) {
                logBuilder.append("响应结果是:byte[]十六进制显示:");
                responseResult = HexUtils3.toHex((byte[]) result);
            } else {
                logBuilder.append("响应结果是:");
                responseResult = result.toString();
            }

            logBuilder.append(responseResult);

            logBuilder.append(LogConstants.LINE_BREAK);
        }

        // 扩展信息
        if (!StrUtil.isEmpty(extraInfo)) {
            logBuilder.append("扩展信息:");
            logBuilder.append(extraInfo);
            logBuilder.append(LogConstants.LINE_BREAK);
        }

        // 结束请求标示戳
        logBuilder.append("结束请求标示戳:");
        // The marker line is written even when printResult is false, so every end block can still
        // be paired with its start block.
        logBuilder.append(requestMarker);
        logBuilder.append(LogConstants.LINE_BREAK);

        // 运行耗时(ms)
        if (printTime) {
            // Fills endTime only when no result was recorded, and this changes the builder, so
            // later calls report the same duration. E.g. created at 1000 ms and setResult at 1250
            // ms gives 250.
            if (endTime == 0) {
                endTime = System.currentTimeMillis();
            }
            logBuilder.append("运行耗时(ms):");
            logBuilder.append((endTime - startTime));
            logBuilder.append(LogConstants.LINE_BREAK);
        }

        return logBuilder.toString();
    }
}
