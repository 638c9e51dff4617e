// Stand-in for the CTID SDK's result object (com.jalletec.ctid.mylibrary): code, message, result,
// the business serial number and, for a download, the holder's info.
package com.jalletec.ctid.mylibrary;

public class ResultVo {
    private final String resultCode;
    private final String resultMsg;
    private final String result;
    private String businessSerialNumber;
    private UserInfo userInfo;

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

    public String getBusinessSerialNumber() {
        return businessSerialNumber;
    }

    public void setBusinessSerialNumber(String businessSerialNumber) {
        this.businessSerialNumber = businessSerialNumber;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
