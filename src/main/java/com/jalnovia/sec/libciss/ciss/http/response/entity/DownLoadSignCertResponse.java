/*
 * Holds the signing-certificate reply as private fields with getters only, so values arrive by
 * reflection-based deserialization or stay null. The two cipher fields share the nested
 * CipherEntity type, each with an algorithm type, a model and the cipher data as strings.
 */
package com.jalnovia.sec.libciss.ciss.http.response.entity;

/**
 * Server reply with the signing certificate and, by decryptStatus, the wrapped keys to decrypt on the card.
 */
public class DownLoadSignCertResponse {
    private String signCert;
    private String decryptStatus;
    private CipherEntity symmetricCipherEntity;
    /**
     * Its getter is spelled getaSymmetricCipherEntity, with a lower-case a.
     */
    private CipherEntity aSymmetricCipherEntity;

    public String getSignCert() {
        return signCert;
    }

    public String getDecryptStatus() {
        return decryptStatus;
    }

    public CipherEntity getSymmetricCipherEntity() {
        return symmetricCipherEntity;
    }

    public CipherEntity getaSymmetricCipherEntity() {
        return aSymmetricCipherEntity;
    }

    public static class CipherEntity {
        private String algorithmType;
        private String algorithmModel;
        private String cipherData;

        public String getAlgorithmType() {
            return algorithmType;
        }

        public String getAlgorithmModel() {
            return algorithmModel;
        }

        public String getCipherData() {
            return cipherData;
        }
    }
}
