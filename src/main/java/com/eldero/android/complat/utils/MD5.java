/*
 * Hashes strings or file contents with MD5 and renders digests as lowercase hex. Both md5 methods
 * feed bytes to MessageDigest and pass the 16-byte digest to toHexString, which returns 32
 * characters. A missing algorithm or encoding is rethrown as an unchecked RuntimeException.
 */
package com.eldero.android.complat.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public final class MD5 {
	private MD5() {
	}

	/* ------------------------------------------------------------------------------------------- */

	/**
	 * 将字节数组转换为小写的16进制字符串
	 */
	private final static char[] hexDigits = {
			'0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
	};

	/* ------------------------------------------------------------------------------------------- */

	public static String toHexString(byte[] bytes) {
		// A null input yields an empty string instead of an exception.
		if (bytes == null) return "";

		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking with 0xf undoes sign extension on signed bytes: byte 0xAB (-85) shifted
			// right gives 0xFFFFFFFA, and masking leaves 10, which is 'a'. The low nibble 11 gives
			// 'b', producing "ab".
			sb.append(hexDigits[(b >> 4) & 0xf]);
			sb.append(hexDigits[b & 0xf]);
		}
		return sb.toString();
	}

	/* ------------------------------------------------------------------------------------------- */

	/**
	 * 计算文件的md5
	 *
	 * @param file 文件
	 * @return md5
	 * @throws IOException 读取文件失败
	 */
	public static String md5(File file) throws IOException {
		MessageDigest digest = null;
		FileInputStream in = null;
		FileChannel ch = null;
		try {
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			ch = in.getChannel();
			// The whole file, from offset 0 to its full length, is mapped into memory in a single
			// read-only region.
			MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			digest.update(byteBuffer);
			return toHexString(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} finally {
			// Runs on success and on failure, so both the stream and its channel are closed either
			// way.
			IOUtil.closeQuietly(in);
			IOUtil.closeQuietly(ch);
		}
	}

	/**
	 * 对字符串md5加密
	 *
	 * @param str 字符串
	 * @return 16进制的加密字符串
	 */
	public static String md5(String str) {
		try {
			// Fixing UTF-8 makes the hash independent of the device's default charset.
			byte[] btInput = str.getBytes("UTF-8");
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdInst.update(btInput);
			// 获得密文
			byte[] md = mdInst.digest();
			return toHexString(md);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

}
