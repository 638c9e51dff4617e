// Stand-in for com.zayk.security.sdk.ISecurityService (the zayk security SDK, not served by Maven):
// the calls com.jalletec.mobileshield.CertMethod makes. Most answer a JSON string
// {"code":200 on success, "msg":..., plus the call's value}.
package com.zayk.security.sdk;

import android.content.Context;

import com.zayk.security.bean.SM2Cipher;
import com.zayk.security.bean.User;
import com.zayk.security.bean.UserInfoType;

import org.json.JSONException;

public interface ISecurityService {
    /** {"code":200,"data":{"result":...}} once the service keeps its files under context. */
    String ZAYK_Initialize(String appKey, Context context, String type, String url, String userName);

    /** A JSON array of the users holding a signing certificate, or "" when there is none. */
    String ZAYK_EnumCertByUser() throws JSONException;

    UserInfoType ZAYK_ParseCert(byte[] cert);

    /** Makes the user's SM2 signing key under pin; "p10Value" is the Base64 PKCS#10 request. */
    String ZAYK_EncodeReqInfo(User user, String pin);

    /** Keeps the certificates (Base64) and the encryption key pair, sealed to the signing key. */
    String ZAYK_ImportCert(String userName, String signCert, String encCert, String encPri, String pin);

    /** "signValue": Base64 DER SM2 signature (SM3, default user id). */
    String ZAYK_SignData(byte[] data, String userName, String pin);

    /** "signValue": Base64 PKCS#7 SignedData with the data attached. */
    String ZAYK_SignDataByP7(String userName, byte[] data, String pin);

    /** "P7Envelope": Base64 PKCS#7 EnvelopedData (SM2 key transport, SM4-CBC) to encCert. */
    String ZAYK_P7EnvelopeEncode(String encCert, byte[] data);

    /** "plain": Base64 of the enveloped data. */
    String ZAYK_P7EnvelopeDecode(String userName, String pin, String envelope);

    SM2Cipher ZAYK_SM2Encrypt(String encCert, byte[] data);

    /** "plain": Base64 of the decrypted data. */
    String ZAYK_SM2Decrypt(String userName, SM2Cipher cipher);

    String ZAYK_CheckPin(String pin, String userName);

    String ZAYK_ChangePin(String oldPin, String newPin, String userName);

    String ZAYK_ResetPin(String newPin, String userName);

    String ZAYK_DelCertByUser(String userName);

    /** certType "sign" or "enc"; "cert": Base64 DER certificate. */
    String ZAYK_GetCert(String userName, String certType);
}
