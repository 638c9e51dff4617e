/*
 * Builds and opens a DER envelope around data encrypted under a session key. The session key, the
 * symmetric key data and the private-key step are supplied by subclasses through three abstract
 * methods. wrapEnvelope encrypts the content with the session key and encrypts that key with the
 * certificate's public key. It then nests issuer, serial, algorithm, encrypted key and content in
 * SignerInfo, KeyInfoSequence, CmsSignedStructure and Sm2SignParams. unwrapEnvelope reads the same
 * fields back.
 */
package meldevex;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.pkcs.IssuerAndSerialNumber;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Certificate;

/**
 * SM2数字信封编解码器。
 * <ul>
 * <li>封装：使用目标SM2证书的公钥加密会话密钥，形成信封主体数据</li>
 * <li>解封：解密会话密钥，从而还原出信封内的数据</li>
 * </ul>
 */
public abstract class EnvelopeCodec {

    /**
     * 封装数字信封。
     *
     * @param publicKeyCert  接收方SM2证书的DER编码
     * @param content        待封装的明文数据
     * @return 编码后的数字信封DER字节数组
     * @throws Exception 证书解析、加密或编码失败时抛出
     */
    public byte[] wrapEnvelope(byte[] publicKeyCert, byte[] content) throws Exception {

        Certificate certificate = CertificateUtils.parseBcCertificate(publicKeyCert);
        X500Name issuer = certificate.getIssuer();
        BigInteger serialNumber = certificate.getSerialNumber().getValue();
        DERBitString publicKeyDataBitString = DERBitString.getInstance(certificate.getSubjectPublicKeyInfo().getPublicKeyData().getEncoded());
        byte[] publicKeyBytes = publicKeyDataBitString.getBytes();
        String publicKeyStr = HexUtils3.toHex(publicKeyBytes);
        // Keeps the last 128 hex characters, which are 64 bytes. For a 65-byte key string of 130
        // characters, the first two characters are dropped. A key shorter than 64 bytes makes
        // substring throw StringIndexOutOfBoundsException.
        String filteredKey = publicKeyStr.substring(publicKeyStr.length() - 128);

        // 1. 生成会话密钥
        byte[] sessionKey = generateSessionKey();

        // 获取对称密钥数据
        byte[] symmetricEncryptionKey = getSymmetricKey();
        // 2. 使用会话密钥加密内容
        byte[] encryptedData = CryptoUtil.encryptBytesWithIv(content, HexUtils3.toHex(sessionKey), true, symmetricEncryptionKey);

        // 3. 使用SM2公钥加密会话密钥sessionKey
        byte[] encryptedKey = Sm2Crypto.encrypt(HexUtils3.fromHex(filteredKey), sessionKey);

        // 4.1 构建IssuerAndSerialNumber
        IssuerAndSerialNumber issuerAndSerial
                = new IssuerAndSerialNumber(issuer, serialNumber);

        // 4.2 构建OID
        ASN1ObjectIdentifier asn1oid = new ASN1ObjectIdentifier("1.2.156.10197.1.301.3");
        // 4.3 构建算法标识
        AlgorithmIdentifierWithNull encryptionAlgorithm
                = new AlgorithmIdentifierWithNull(asn1oid);

        // 4.4 构建SignerInfo
        SignerInfo signerInfo = new SignerInfo(issuerAndSerial, encryptionAlgorithm, new SignatureHolder(encryptedKey));
        // Only one recipient is written, which matches unwrapEnvelope reading index 0.
        SignerInfo[] signerInfos = {signerInfo};
        // The symmetric key data is stored in the envelope as well as being used above.
        // unwrapEnvelope reads it back from here, so both sides pass the same bytes to CryptoUtil.
        OidSequence algorithmIdentifier = new OidSequence(symmetricEncryptionKey);
        // 4.5 构建加密内容
        TaggedOctets encryptedContentOctetString = new TaggedOctets(encryptedData);
        KeyInfoSequence keyInfoSequence
                = new KeyInfoSequence(algorithmIdentifier, encryptedContentOctetString);

        // 4.6 构建信封结构
        CmsSignedStructure cmsSignedData
                = new CmsSignedStructure(signerInfos, keyInfoSequence);

        Sm2SignParams sm2SignParams = new Sm2SignParams(cmsSignedData);
        // Each wrapper object above is encoded through its toASN1Primitive, and the whole tree is
        // serialized in DER.
        return sm2SignParams.toASN1Primitive().getEncoded("DER");
    }

    /**
     * 获取对称密钥数据
     *
     * @return 对称密钥数据
     * @throws Exception 获取失败时抛出
     */
    protected abstract byte[] getSymmetricKey() throws Exception;

    /**
     * 解封数字信封。
     *
     * @param privPK    解密方（接收方）SM2私钥的二进制编码
     * @param envelopeCertDER 待解析的数字信封DER字节数组
     * @return 解密后的原始明文数据
     * @throws Exception 信封解析、密钥解密或内容解密失败时抛出异常
     */
    public byte[] unwrapEnvelope(byte[] privPK, byte[] envelopeCertDER) throws Exception {
        // Every lookup below goes through this parsed tree. The encrypted key is taken from the
        // first SignerInfo only.
        Sm2SignParams envelopeResult = Sm2SignParams.fromObject(envelopeCertDER);
        CmsSignedStructure cmsSignedData = envelopeResult.getParams();
        //1.获取加密的会话密钥
        byte[] encryptedSessionKey = cmsSignedData.getSignerInfos()[0].getEncryptedKey().getOctets();
        //2.获取加密内容
        byte[] encryptedContent = cmsSignedData.getDigestInfo().getEncryptedContent().getOctets();
        //3.获取对称密钥数据
        byte[] symmetricEncryptionKey = cmsSignedData.getDigestInfo().getAlgorithm().getOctets();
        //4.获取对称算法OID
        String keyInfoAlgoOid = cmsSignedData.getDigestInfo().getAlgorithm().getOid();
        // 1. 解密sessionKey
        byte[] decryptedKey = deriveKey(privPK, encryptedSessionKey);

        //2. 校验对称算法
        boolean isKeySupported = "1.2.156.10197.1.104.1.4".equals(keyInfoAlgoOid) || "1.2.156.10197.1.104.2".equals(keyInfoAlgoOid);
        // This check runs after deriveKey, so a subclass's key step still runs for envelopes that
        // are then rejected for their algorithm OID.
        if (!isKeySupported) {
            throw new IllegalArgumentException("unsupport sym oid:" + keyInfoAlgoOid);
        }
        //使用解密的密钥数据对内容进行解密
        return CryptoUtil.decryptBytesWithIv(encryptedContent, HexUtils3.toHex(decryptedKey), true, symmetricEncryptionKey);
    }

    /**
     * 生成会话密钥
     * @return 会话密钥
     * @throws Exception 生成失败时抛出
     */
    protected abstract byte[] generateSessionKey() throws Exception;

    /**
     * 使用私钥和加密的会话密钥，得到实际用于数据解密的会话密钥。
     *
     * @param pk                   接收方的SM2私钥二进制编码
     * @param encryptedSessionKey  加密会话密钥数据
     * @return 解密后的会话密钥字节数组
     * @throws Exception 密钥解密失败时抛出异常
     */
    protected abstract byte[] deriveKey(byte[] pk, byte[] encryptedSessionKey) throws Exception;

}
