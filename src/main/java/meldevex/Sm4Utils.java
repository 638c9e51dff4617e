/*
 * SM4 helper whose public key, iv and hexString fields are read on every call, so one instance can
 * be reconfigured between calls. All four methods take hex input and return hex output through
 * HexUtils2. The plain pair passes the IV to process, while the Ecb pair uses the overload without
 * an IV. Any exception is logged and yields null.
 */
package meldevex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Sm4Utils {
	public String key = "";
	public String iv = "";
	public boolean hexString = false;

	public String decrypt(String cipherText) {
		try {
			DigestState ctx = new DigestState();
			ctx.bHmac = true;
			ctx.state = 0;

			byte[] keyBytes;
			byte[] ivBytes;
			// With hexString true, the key and IV are hex-decoded. Otherwise their chars are
			// encoded with the platform default charset, so non-ASCII keys depend on the device.
			if (hexString) {
				keyBytes = HexUtils2.fromHexString(key);
				ivBytes = HexUtils2.fromHexString(iv);
			} else {
				keyBytes = key.getBytes();
				ivBytes = iv.getBytes();
			}

			SM4 sm4 = new SM4();
			sm4.initDecrypt(ctx, keyBytes);
			// Ciphertext is always hex; hexString governs only the key and IV.
			byte[] encrypted = HexUtils2.fromHexString(cipherText);
			byte[] decrypted = sm4.process(ctx, ivBytes, encrypted);
			return HexUtils2.toHexString(decrypted);
		} catch (Exception e) {
			LogUtil.errorWithCause("", e.getMessage(), e);
			return null;
		}
	}

	public String decryptEcb(String cipherText) {
		try {
			DigestState ctx = new DigestState();
			ctx.bHmac = true;
			ctx.state = 0;

			byte[] keyBytes;
			if (hexString) {
				keyBytes = HexUtils2.fromHexString(key);
			} else {
				keyBytes = key.getBytes();
			}

			SM4 sm4 = new SM4();
			sm4.initDecrypt(ctx, keyBytes);
			byte[] encrypted = HexUtils2.fromHexString(cipherText);
			byte[] decrypted = sm4.process(ctx, encrypted);
			return HexUtils2.toHexString(decrypted);
		} catch (Exception e) {
			LogUtil.errorWithCause("SM4Utils", e.getMessage(), e);
			return null;
		}
	}

	public String encrypt(String plainText) {
		try {
			DigestState ctx = new DigestState();
			ctx.bHmac = true;
			ctx.state = 1;

			byte[] keyBytes;
			byte[] ivBytes;
			if (hexString) {
				keyBytes = HexUtils2.fromHexString(key);
				ivBytes = HexUtils2.fromHexString(iv);
			} else {
				keyBytes = key.getBytes();
				ivBytes = iv.getBytes();
			}

			SM4 sm4 = new SM4();
			sm4.initEncrypt(ctx, keyBytes);
			byte[] input=HexUtils2.fromHexString(plainText);
			byte[] encrypted = sm4.process(ctx, ivBytes, input);
			String cipherText = HexUtils2.toHexString(encrypted);
			// Strips any whitespace from the hex output; a null or blank value is returned
			// unchanged.
			if (cipherText != null && cipherText.trim().length() > 0) {
				Pattern p = Pattern.compile("\\s*|\t|\r|\n");
				Matcher m = p.matcher(cipherText);
				cipherText = m.replaceAll("");
			}
			return cipherText;
		} catch (Exception e) {
			LogUtil.errorWithCause("SM4Utils", e.getMessage(), e);
			return null;
		}
	}

	public String encryptEcb(String plainText) {
		try {
			DigestState ctx = new DigestState();
			ctx.bHmac = true;
			ctx.state = 1;

			byte[] keyBytes;
			if (hexString) {
				keyBytes = HexUtils2.fromHexString(key);
			} else {
				keyBytes = key.getBytes();
			}

			SM4 sm4 = new SM4();
			sm4.initEncrypt(ctx, keyBytes);
			// The plaintext is hex-decoded here too, so callers of either encrypt method pass hex,
			// not text.
			byte[] encrypted = sm4.process(ctx, HexUtils2.fromHexString(plainText));
			String cipherText = HexUtils2.toHexString(encrypted);
			if (cipherText != null && cipherText.trim().length() > 0) {
				Pattern p = Pattern.compile("\\s*|\t|\r|\n");
				Matcher m = p.matcher(cipherText);
				cipherText = m.replaceAll("");
			}
			return cipherText;
		} catch (Exception e) {
			LogUtil.errorWithCause("SM4Utils", e.getMessage(), e);
			return null;
		}
	}
}
