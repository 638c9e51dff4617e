// Stand-in for the CCB (China Construction Bank) pay SDK's result listener (com.ccb.ccbnetpay.message).
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {
    void onSuccess(Map<String, String> map);

    void onFailed(String msg);
}
