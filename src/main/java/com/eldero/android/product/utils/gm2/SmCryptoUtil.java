package com.eldero.android.product.utils.gm2;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * SM2 (GM/T 0003) encryption of form values before they are sent.
 */
public class SmCryptoUtil {

    /**
     * Encrypts text with an SM2 public key given as an uncompressed hex point (04 + x + y);
     * returns the cipher text (C1C2C3) as hex, or "" when the key or text can't be used.
     */
    public static String sm2Encode(String text, String publicKeyHex) {
        try {
            X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN());
            ECPublicKeyParameters key = new ECPublicKeyParameters(curve.getCurve().decodePoint(Hex.decode(publicKeyHex)), domain);
            SM2Engine engine = new SM2Engine();
            engine.init(true, new ParametersWithRandom(key, new SecureRandom()));
            byte[] plain = text.getBytes(StandardCharsets.UTF_8);
            return Hex.toHexString(engine.processBlock(plain, 0, plain.length));
        } catch (Exception e) {
            return "";
        }
    }
}
