/*
 * Turns the raw authorization map into fields, splitting the result string on & and = to pick out
 * two of its keys.
 */
package com.eldero.android.weexlib.jislogin;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus、memo，以及 result 中的 result_code 与 auth_code
 * （result 形如 success=true&result_code=200&auth_code=xxx）。
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 去掉 result 各值两侧的引号（"）
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // With no result string, resultCode and authCode stay null, while the three fields read
        // above are kept.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // Splits at the first =, so a value may itself contain =; a pair with no = is skipped.
            String value = pair.substring(eq + 1);
            // With removeBrackets, a value wrapped in double quotes loses them, so a quoted 200
            // becomes 200; a value that is a single quote mark is kept as is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Other keys, such as success, are ignored; if a key repeats, its last value wins.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
