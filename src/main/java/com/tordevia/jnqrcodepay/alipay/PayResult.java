/*
 * Copies resultStatus and result out of the SDK's map. A null map leaves both null, and missing
 * keys also give null.
 */
package com.tordevia.jnqrcodepay.alipay;

import java.util.Map;

/**
 * The Alipay SDK's payment answer: resultStatus ("9000" paid), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Only these two keys are read, and other entries are ignored.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
