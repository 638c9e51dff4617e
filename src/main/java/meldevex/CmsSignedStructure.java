/*
 * Maps a three-element ASN.1 sequence (a version integer, a set of SignerInfo and a
 * KeyInfoSequence) to and from Java objects with BouncyCastle. getInstance decodes, the public
 * constructor builds one directly, and toASN1Primitive encodes it back in the same element order.
 */
package meldevex;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;

/**
 * CMS 签名结构
 */
public class CmsSignedStructure extends ASN1Object {
    private KeyInfoSequence digestInfo;
    private SignerInfo[] signerInfos;

    /**
     * 静态工厂方法，根据给定的对象返回 CmsSignedStructure 实例
     */
    public static CmsSignedStructure getInstance(Object obj) {
        // Returns the same instance unchanged; null gives null, and any other object must be
        // convertible to an ASN1Sequence or ASN1Sequence.getInstance throws.
        if (obj instanceof CmsSignedStructure) {
            return (CmsSignedStructure) obj;
        } else if (obj != null) {
            ASN1Sequence sequence = ASN1Sequence.getInstance(obj);
            return new CmsSignedStructure(sequence);
        }

        return null;
    }

    /**
     * 构建 CMS 签名结构实例
     */
    private CmsSignedStructure(ASN1Sequence sequence) {
        // Elements are read by position, so exactly three are required before any is decoded.
        if (sequence.size() != 3) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }

        // The version integer is parsed only to check its type and is then dropped, so a decoded
        // version other than 1 is not kept.
        Enumeration objects = sequence.getObjects();
        // version
        ASN1Integer.getInstance(objects.nextElement());

        // 解码出签名信息列表
        ASN1Set signerInfo = ASN1Set.getInstance(objects.nextElement());
        signerInfos = new SignerInfo[signerInfo.size()];

        for (int index = 0; index < signerInfo.size(); ++index) {
            signerInfos[index] = SignerInfo.getInstance(signerInfo.getObjectAt(index));
        }

        digestInfo = KeyInfoSequence.getInstance(objects.nextElement());
    }

    public CmsSignedStructure(SignerInfo[] signerInfos, KeyInfoSequence digestInfo) {
        this.signerInfos = signerInfos;
        this.digestInfo = digestInfo;
    }

    public KeyInfoSequence getDigestInfo() {
        return digestInfo;
    }

    public SignerInfo[] getSignerInfos() {
        return signerInfos;
    }

    /**
     * 实现 toASN1Primitive 方法，将 CmsSignedStructure 编码为 ASN.1 原始对象
     */
    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector();
        // CMS 结构的 version 固定为 1
        vector.add(new ASN1Integer(1L));

        // 添加签名信息
        ASN1EncodableVector signerInfos = new ASN1EncodableVector();
        for (SignerInfo signerInfo : this.signerInfos) {
            signerInfos.add(signerInfo);
        }
        // DERSet applies DER set ordering, so signer infos may be encoded in a different order
        // than the array holds.
        vector.add(new DERSet(signerInfos));
        vector.add(digestInfo);
        return new DERSequence(vector);
    }
}
