// Stand-in for the CTID SDK's result object (com.jalletec.ctid.mylibrary): code, message, result.
package com.jalletec.ctid.mylibrary;

public class ResultVo {
    private final String resultCode;
    private final String resultMsg;
    private final String result;

    public ResultVo(String resultCode, String resultMsg, String result) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.result = result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getResult() {
        return result;
    }
}
