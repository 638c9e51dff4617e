/*
 * Static SM2 helpers built on Bouncy Castle and Sm2Curve: public-key hex conversion, signing and
 * verification over SM3(Z || M), DER wrapping of raw r||s, and encryption of a key to C1 || C3 ||
 * C2. Public keys pass as X||Y without the 0x04 byte and signatures as fixed 64-byte r||s, so sign
 * output suits both verify and toDerSignature.
 */
package meldevex;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.jce.interfaces.ECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

public class Sm2Crypto {

    /**
     * Encodes the public key point as uncompressed hex without the leading 04.
     *
     * @return 公钥
     */
    public static String encodePublicKey(ECPublicKey publicKey) {
        // getEncoded(false) gives 0x04||X||Y. On a 256-bit curve that is 65 bytes or 130 hex
        // digits, and dropping two digits leaves 128.
        byte[] encode = publicKey.getQ().getEncoded(false);
        //去除04
        return HexUtils3.toHex(encode).substring(2);
    }


    /**
     * Any failure, such as bad hex or an invalid point, is printed and becomes a null return
     * instead of an exception.
     */
    public static PublicKey decodePublicKey(String encode) {
        PublicKey publicKey = null;
        try {
            Sm2Curve curve = Sm2Curve.getInstance();
            ECCurve.Fp spec1 = new ECCurve.Fp(curve.prime, curve.curveA, curve.curveB);
            ECParameterSpec ecParameterSpec = new ECParameterSpec(spec1, curve.basePoint,
                    curve.order);

            // Only exactly 128 digits, plain X||Y, get the 04 prefix. Other lengths, such as 130
            // digits starting with 04, are decoded as given.
            if (encode.length() == 128) {
                encode = "04" + encode;
            }
            ECPoint ecPoint = curve.curve.decodePoint(HexUtils3.fromHex(encode));

            ECPublicKeySpec ecPublicKeySpec = new ECPublicKeySpec(ecPoint, ecParameterSpec);

            KeyFactory keyFactory = KeyFactory.getInstance("ECDSA", new BouncyCastleProvider());
            publicKey = keyFactory.generatePublic(ecPublicKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return publicKey;
    }

    /**
     * Empty body, so the logDebug calls below format their messages but write nothing.
     */
    private static void logDebug(String s) {

    }



    /**
     * verify signature
     *
     * @param userID sign userID
     * @param userKey public Key
     * @param msg 要验签的数据
     * @param sign 签名
     * @return 验签结果 true/false
     */
    public static boolean verify(byte[] userID, byte[] userKey, byte[] msg, byte[] sign) throws IOException {

        // An empty key or message gives false. sign must hold at least 64 bytes: at 63 bytes,
        // signStr has 126 digits and substring(64, 128) throws.
        if (userKey == null || userKey.length == 0 || msg == null || msg.length == 0) {
            return false;
        }
        // 为了计算方便，userKey 加上一个字节 0x04
        byte[] src = HexUtils.fromHexString("04" + HexUtils.toHexString(userKey));
        final Sm2Curve domainParams = Sm2Curve.getInstance();
        ECPoint userKeyP = domainParams.curve.decodePoint(src);

        SM3Digest sm3Digest = new SM3Digest();
        // Same Z and SM3(Z || msg) digest as in sign, so both sides must use the same userID.
        byte[] z = domainParams.computeZ(userID, userKeyP);

        sm3Digest.update(z, 0, z.length);
        sm3Digest.update(msg, 0, msg.length);
        byte[] eHash = new byte[32];
        sm3Digest.doFinal(eHash, 0);

        logDebug("SM3摘要值: " + HexUtils.toUpperHexString(eHash));
        logDebug("");

        String signStr = HexUtils3.toHex(sign);
        // The first 64 hex digits are r and the next 64 are s; bytes past the 64th are ignored.
        BigInteger r = new BigInteger(signStr.substring(0, 64), 16);
        BigInteger s = new BigInteger(signStr.substring(64, 128), 16);


        Sm2Signature signature = new Sm2Signature();
        signature.r = r;
        signature.s = s;

        logDebug("r: " + signature.r.toString(16));
        logDebug("s: " + signature.s.toString(16));
        logDebug("");

        // The result is read back from signature.computedR: the signature holds only when that
        // value equals the r that was supplied.
        domainParams.verify(eHash, userKeyP, signature.r, signature.s, signature);

        return signature.r.equals(signature.computedR);


    }

    /**
     * @param rs 需要转换的r和s
     * @return 转换后的签名
     */
    public static byte[] toDerSignature(byte[] rs) {
        // Accepts only raw r||s of exactly 64 bytes, the form that sign returns.
        if (rs.length != 64) {
            // check that we do have a signature
            throw new RuntimeException("err rs. ");
        }

        // Both halves are read as unsigned. When a half starts at 0x80 or above, DER adds a 00
        // byte, so that INTEGER has 33 content bytes.
        BigInteger rByte = new BigInteger(1, Arrays.copyOfRange(rs, 0, 32));
        BigInteger sByte = new BigInteger(1, Arrays.copyOfRange(rs, 32, 64));

        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(rByte));
        v.add(new ASN1Integer(sByte));
        try {
            return new DERSequence(v).getEncoded("DER");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @param key 对称密钥
     * @return C1 || C3 || C2
     */
    public static byte[] encrypt(byte[] pukKey, byte[] key) throws IOException {

        if (pukKey == null || pukKey.length == 0 || key == null || key.length == 0) {
            return null;
        }
        // The session gets this copy, which comes back as C2, so the caller's key array itself is
        // never handed over.
        byte[] in = new byte[key.length];
        System.arraycopy(key, 0, in, 0, key.length);
        EciesSession eciesSession = new EciesSession();

        byte[] userKey = HexUtils.fromHexString("04" + HexUtils.toHexString(pukKey));

        final Sm2Curve sm2Curve = Sm2Curve.getInstance();
        ECPoint userKeyP = sm2Curve.curve.decodePoint(userKey);
        ECPoint c1P = eciesSession.agree(sm2Curve, userKeyP);

        eciesSession.xorKeystream(in);
        byte[] c3 = new byte[32];
        eciesSession.updateMac(c3);

        logDebug("C1 " + HexUtils.toHexString(c1P.getEncoded(false)));
        logDebug("C2 " + HexUtils.toHexString(in));
        logDebug("C3 " + HexUtils.toHexString(c3));

        // For a 256-bit curve and a 16-byte key this is 130 + 64 + 32 hex digits. Removing the
        // leading 04 gives 64 + 32 + 16 = 112 bytes.
        String result = HexUtils.toHexString(c1P.getEncoded(false)) +
                HexUtils.toHexString(c3) +
                HexUtils.toHexString(in);

        //去除 0x04
        return HexUtils.fromHexString(result.substring(2));
    }

    public static byte[] sign(byte[] userID, byte[] priKey, byte[] msg) throws IOException {
        if (priKey == null || priKey.length == 0 || msg == null || msg.length == 0) {
            return null;
        }
        Sm2Curve curve = Sm2Curve.getInstance();
        BigInteger userD = new BigInteger(1, priKey);

        logDebug("userD: " + HexUtils3.toHex(userD.toByteArray()));
        logDebug("");

        ECPoint ecPoint = curve.basePoint.multiply(userD);

        logDebug("椭圆曲线点X: " + ecPoint.normalize().getXCoord().toBigInteger().toString(16));
        logDebug("椭圆曲线点Y: " + ecPoint.normalize().getYCoord().toBigInteger().toString(16));
        logDebug("");

        //SM3摘要
        SM3Digest sm3Digest = new SM3Digest();
        //Z
        byte[] z = curve.computeZ(userID, ecPoint);

        logDebug("SM3摘要Z: " + HexUtils.toUpperHexString(z));
        logDebug("");
        logDebug("M: " + HexUtils.toUpperHexString(msg));
        logDebug("");

        //sm3(Z||M)
        sm3Digest.update(z, 0, z.length);
        sm3Digest.update(msg, 0, msg.length);
        byte rst[] = new byte[32];
        sm3Digest.doFinal(rst, 0);

        logDebug("SM3摘要值: " + HexUtils.toUpperHexString(rst));
        logDebug("");

        //签名
        Sm2Signature signature = new Sm2Signature();
        curve.sign(rst, userD, ecPoint, signature);

        //r的大小肯定是32，因为小于32前面填0，但是有不小于32的情况出现
        String r = HexUtils3.toHex(signature.r.toByteArray());
        String s = HexUtils3.toHex(signature.s.toByteArray());

        logDebug("r: " + r);
        logDebug("s: " + s);
        logDebug("");

        StringBuilder sb = new StringBuilder();
        // 62 digits get two '0's before r is appended. 64 or more digits keep the last 64, which
        // drops that leading 00.
        if (r.length() < 64) {
            for (int i = 0; i < 64 - r.length(); i++) {
                sb.append("0");
            }
        } else {
            r = r.substring(r.length() - 64);
        }

        sb.append(r);
        // s follows the same rule, so the output is always 128 digits, or 64 bytes.
        if (s.length() < 64) {
            for (int i = 0; i < 64 - s.length(); i++) {
                sb.append("0");
            }
            sb.append(s);
        } else {
            sb.append(s.substring(s.length() - 64));
        }

        return HexUtils3.fromHex(sb.toString());
    }
}
