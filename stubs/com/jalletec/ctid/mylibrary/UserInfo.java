// Stand-in for the CTID SDK's holder info (com.jalletec.ctid.mylibrary.UserInfo): name, card number
// and the CTID's validity date (yyyyMMdd).
package com.jalletec.ctid.mylibrary;

public class UserInfo {
    private String userName;
    private String cardNo;
    private String validDate;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
