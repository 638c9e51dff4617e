/*
 * Converts between an ASN.1 SEQUENCE of r, s and the cipher and hash octet strings, and one flat
 * byte array. Parsing writes r and s as 32 bytes each, then the cipher and hash octets at their
 * own lengths; toASN1Primitive splits the array back at fixed offsets, taking exactly 32 bytes for
 * cipher. getInstance accepts either an EcSignature or anything ASN1Sequence can parse.
 */
package meldevex;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.util.BigIntegers;

public class EcSignature implements ASN1Encodable {
    /**
     * Layout is r(32) s(32) cipher hash, so its length is 64 plus the two octet lengths.
     */
    private byte[] signature;

    public EcSignature(ASN1Sequence sequence) {
        // Each value is written as a 32-byte unsigned array: no leading zero sign byte, and shorter
        // values left-padded with zeros.
        byte[] byte_r = BigIntegers.asUnsignedByteArray(32, ASN1Integer.getInstance(sequence.getObjectAt(0)).getValue());
        byte[] byte_s = BigIntegers.asUnsignedByteArray(32, ASN1Integer.getInstance(sequence.getObjectAt(1)).getValue());
        byte[] byte_cipher = DEROctetString.getInstance(sequence.getObjectAt(2)).getOctets();
        byte[] byte_hash = DEROctetString.getInstance(sequence.getObjectAt(3)).getOctets();
        // Example: a 32-byte cipher and a 32-byte hash give a 128-byte array with hash starting at
        // offset 96.
        signature = new byte[byte_r.length + byte_s.length + byte_cipher.length + byte_hash.length];

        System.arraycopy(byte_r, 0, signature, 0, 32);
        System.arraycopy(byte_s, 0, signature, 32, 32);
        System.arraycopy(byte_cipher, 0, signature, 64, byte_cipher.length);
        System.arraycopy(byte_hash, 0, signature, 64+byte_cipher.length, byte_hash.length);
    }

    public EcSignature(byte[] signature) {
        this.signature = signature;
    }

    /**
     * Returns null for null, the same object for an EcSignature, and otherwise parses obj as an
     * ASN1Sequence.
     */
    public static EcSignature getInstance(Object obj) {
        EcSignature ecSig = null;
        if (obj instanceof EcSignature) {
            ecSig = (EcSignature) obj;
        } else if (obj != null) {
            ASN1Sequence seq = ASN1Sequence.getInstance(obj);
            ecSig = new EcSignature(seq);
        }
        return ecSig;
    }


    public byte[] getSignature() {
        return signature;
    }


    @Override
    public ASN1Primitive toASN1Primitive() {
        byte[] byte_r = ByteUtil.copyRange(signature, 0, 32);
        byte[] byte_s = ByteUtil.copyRange(signature, 32, 32);
        byte[] byte_cipher = ByteUtil.copyRange(signature, 64, 32);
        byte[] byte_hash = ByteUtil.copyRange(signature, 96, signature.length - 96);
        // Signum 1 reads the bytes as unsigned, so an r or s with its top bit set stays positive
        // in the encoded INTEGER.
        BigInteger big_r = new BigInteger(1, byte_r);
        BigInteger big_s = new BigInteger(1, byte_s);
        ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(new ASN1Integer(big_r));
        vector.add(new ASN1Integer(big_s));
        vector.add(new DEROctetString(byte_cipher));
        vector.add(new DEROctetString(byte_hash));
        return new DERSequence(vector);
    }
}
