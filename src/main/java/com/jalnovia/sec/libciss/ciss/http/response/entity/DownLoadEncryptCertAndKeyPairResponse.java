/*
 * Plain holder of the encryption-certificate reply. The fields are private with getters only and
 * no setters or constructor, so they stay null unless a deserializer sets them by reflection;
 * every value is kept as an unparsed string.
 */
package com.jalnovia.sec.libciss.ciss.http.response.entity;

/**
 * Server reply with the encryption certificate and its key pair, wrapped for the card.
 */
public class DownLoadEncryptCertAndKeyPairResponse {
    private String encryptCert;
    /**
     * Its getter is spelled getaSymmetricAlgFlag, with a lower-case a, and callers must use that
     * exact name.
     */
    private String aSymmetricAlgFlag;
    private String symmetricAlgFlag;
    private String symmetricKeyEncBySignPubKey;
    private String encryptPubKey;
    private String encryptPubKeyBySymmetricKey;
    private String encryptPriKeyBySymmetricKey;

    public String getEncryptCert() {
        return encryptCert;
    }

    public String getaSymmetricAlgFlag() {
        return aSymmetricAlgFlag;
    }

    public String getSymmetricAlgFlag() {
        return symmetricAlgFlag;
    }

    public String getSymmetricKeyEncBySignPubKey() {
        return symmetricKeyEncBySignPubKey;
    }

    public String getEncryptPubKey() {
        return encryptPubKey;
    }

    public String getEncryptPubKeyBySymmetricKey() {
        return encryptPubKeyBySymmetricKey;
    }

    public String getEncryptPriKeyBySymmetricKey() {
        return encryptPriKeyBySymmetricKey;
    }
}
