// Stand-in for com.zayk.security.bean.UserInfoType (the zayk security SDK, not served by Maven):
// the fields of a parsed certificate that its callers read.
package com.zayk.security.bean;

import java.util.Date;

public class UserInfoType {
    private final String issuerDN;
    private final String serialNumber;
    private final String sigAlgOID;
    private final String subjectDN;
    private final Date notBefore;
    private final Date notAfter;

    public UserInfoType(String issuerDN, String serialNumber, String sigAlgOID, String subjectDN,
                        Date notBefore, Date notAfter) {
        this.issuerDN = issuerDN;
        this.serialNumber = serialNumber;
        this.sigAlgOID = sigAlgOID;
        this.subjectDN = subjectDN;
        this.notBefore = notBefore;
        this.notAfter = notAfter;
    }

    public String getIssuerDN() {
        return issuerDN;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSigAlgOID() {
        return sigAlgOID;
    }

    public String getSubjectDN() {
        return subjectDN;
    }

    public Date getNotBefore() {
        return notBefore;
    }

    public Date getNotAfter() {
        return notAfter;
    }
}
