/*
 * Implements SM2 key generation, signing and verification over the curve order and generator held
 * in SM2, exchanging every value as a hex string. Keys and signature halves are padded to 64 hex
 * digits, so a public key is x followed by y and a signature is r followed by s. sm2Sign and
 * verifySign take an already computed hash in hex rather than the message. The shared SecureRandom
 * supplies a fresh nonce for each signing attempt.
 */
package com.tordevia.jnqrcodepay.sm;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;

public class SM2Utils {

    /**
     * Single source of the per-signature nonce k, shared by every sm2Sign call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 生成随机秘钥对
     */
    public static String[] generateKeyPair(){
        // The public key is the curve point Q = d·G; it is exported as its x and y coordinates
        // with no prefix byte.
        AsymmetricCipherKeyPair key = SM2.ecc_key_pair_generator.generateKeyPair();
        ECPrivateKeyParameters ecpriv = (ECPrivateKeyParameters) key.getPrivate();
        ECPublicKeyParameters ecpub = (ECPublicKeyParameters) key.getPublic();
        BigInteger privateKey = ecpriv.getD();
        ECPoint publicKey = ecpub.getQ();
        ECFieldElement x1 = publicKey.getRawXCoord();
        ECFieldElement y1 = publicKey.getRawYCoord();
        // Padding keeps each coordinate at 64 hex digits even when its value has leading zero
        // bytes, so the concatenated key can be split in half at digit 64.
        String xbigIntegerTOHexForString=ConversionUtil.complete00(ConversionUtil.bigIntegerTOHexForString(x1.toBigInteger()),64);
        String ybigIntegerTOHexForString=ConversionUtil.complete00(ConversionUtil.bigIntegerTOHexForString(y1.toBigInteger()),64);
        String publicKeyHexString = xbigIntegerTOHexForString+ybigIntegerTOHexForString;
        String privatebigIntegerTOHexForString=ConversionUtil.complete00(ConversionUtil.bigIntegerTOHexForString(privateKey),64);
        String privateKeyHexString=privatebigIntegerTOHexForString;
        // Index 0 holds the public key and index 1 the private key.
        String[] key1={publicKeyHexString,privateKeyHexString};
        return key1;
    }
    /**
     * Signs a fixed hash with a fixed private key, then prints the signature and the result of
     * verifySign on it.
     */
    public static void main(String[] args) throws Exception {
       generateKeyPair();
        String privateKey = "C743849C31713D13A9E8564A018DA80D50A576DDCAE4315A1B618A3997A83A7F";
        String hashDataString = "9CAABFB7769637116AA6642CA9923163315BEDEB69FC66AE9CC5BD4FF26781E5";
        String sign = SM2Utils.sm2Sign(privateKey, hashDataString);
        System.out.println("签名:"+sign);

        String publicKey = "02093FED16A3DD0ADC8BC597223AB6E57222E74FFCBA46B4E1EB3241C0F58491";
        String publickeyx = "98D885A3586BF3D03373DB3B2523D330725BEA211537D45C12D9A99FBC762410";
        boolean b = SM2Utils.verifySign(publickeyx, publicKey, hashDataString, sign);
        System.out.println(b);
    }


    /**
     * sm2加签
     * @param appPrivateKeyHex 加签私钥
     * @param hash 加签的16进制数据的哈希值
     * @return 签名sign
     */
   public static String  sm2Sign( String appPrivateKeyHex, String hash ) {
       //获取加签参数
       byte[] msg = ConversionUtil.hexstr2byte(hash);
       BigInteger n = SM2.ecc_n;
       ECPoint G = SM2.ecc_point_g;

       //转换私钥

       BigInteger d=new BigInteger(appPrivateKeyHex,16);
       BigInteger k = null;
       ECPoint p1 = null;
       BigInteger tempr2 = null;
       BigInteger r = null;
       BigInteger temps = null;
       BigInteger temps2 = null;
       ECMultiplier mul = new FixedPointCombMultiplier();
       // Each pass draws a new k; the loop repeats until both r and s are usable.
       while (true) {

       k=getRandomK();
       p1 = mul.multiply(G, k).normalize();
       BigInteger e=new BigInteger(1,msg);
       // r = (e + x1) mod n, where x1 is the x-coordinate of k·G and e is the hash read as an
       // unsigned integer.
       r=p1.getAffineXCoord().toBigInteger().add(e).mod(n);
       // The SM2 signing steps reject r = 0 and r + k = n, so such a k is discarded and a new one
       // is drawn.
       if(r.equals(BigInteger.ZERO)||r.add(k).equals(n)){
       continue;
   }
       // s = (1 + d)^-1 · (k − r·d) mod n; modInverse throws ArithmeticException if d + 1 has no
       // inverse modulo n.
       temps2=d.add(BigInteger.ONE).modInverse(n);
       tempr2=r.multiply(d);
       temps=k.subtract(tempr2);
       // k − r·d can be negative, but BigInteger.mod always returns a value in [0, n).
       BigInteger s=temps2.multiply(temps).mod(n);

       if(s.equals(BigInteger.ZERO)){
       continue;
   }else {

           //拼接rs
       String signr = ConversionUtil.bigIntegerTOHexForString(r);
       String signs = ConversionUtil.bigIntegerTOHexForString(s);
       //判断长度是否符合要求 不够给补0
       signr = ConversionUtil.complete00(signr,64);
       signs =  ConversionUtil.complete00(signs,64);
       return signr+signs;
   }
   }

   }

    /**
     * 生成256位的随机数k
     * @return 随机数k
     */
    private static BigInteger getRandomK(){
        BigInteger k;
        do {
            // Draws k uniformly from [0, 2^256); zero is redrawn because k·G would be the point at
            // infinity.
            k=new BigInteger(256,RANDOM);
        } while (k.signum()==0);
        return k;
    }

    /**
     * sm2验签
     * @param PublicKeyForX x轴公钥
     * @param PublicKeyForY y轴公钥
     * @param hash            待签名数据
     * @param sign            接收到的得签名
     * @return 验签是否通过
     */
   public static boolean verifySign( String PublicKeyForX, String PublicKeyForY, String hash, String sign ) {
       // Both coordinates must be valid hex, or BigInteger throws NumberFormatException.
       BigInteger pux=new BigInteger(PublicKeyForX,16);
       BigInteger puy=new BigInteger(PublicKeyForY,16);
        ECFieldElement x1=SM2.ecc_curve.fromBigInteger(pux);
        ECFieldElement y1=SM2.ecc_curve.fromBigInteger(puy);
        ECPoint publicKey=SM2.ecc_curve.createPoint(x1.toBigInteger(),y1.toBigInteger());


        //获取r s
       String signr = sign.substring(0, sign.length() / 2);
       String signs = sign.substring(sign.length() / 2, sign.length());
       BigInteger r=new BigInteger(signr,16);
       BigInteger s=new BigInteger(signs,16);
       // Reading the hash directly as hex gives the same integer as the unsigned byte conversion
       // in sm2Sign.
       BigInteger e=new BigInteger(hash,16);
       BigInteger n=SM2.ecc_n;
       ECPoint G=SM2.ecc_point_g;
       BigInteger tmp2=s;
       BigInteger tmp1=r;
       // t = (r + s) mod n; when t is 0, the signature is rejected before any point arithmetic.
       BigInteger t=tmp1.add(tmp2).mod(n);

       if(t.equals(BigInteger.ZERO)){
           return false;
       }
       // Recomputes s·G + t·P; for a genuine signature this equals k·G, because s(1 + d) + r·d = k
       // mod n.
       ECPoint p2 = G.multiply(s);

       ECPoint p1 = publicKey.multiply(t);
       ECPoint add = p2.add(p1);
       BigInteger x0 = add.normalize().getAffineXCoord().toBigInteger();
       // Verification passes only when (e + x0) mod n reproduces r exactly.
       BigInteger R=x0.add(e).mod(n);

       if(R.equals(r)){
           return true;
       }

        return false;

    }

}
