/*
 * Computes MD5 digests as hex strings, either from a string's UTF-8 bytes or from a file's
 * contents. encode(String) and encode(File) produce lowercase hex through String.format.
 * getFileMD5 uses byteArrayToHex and returns uppercase. On failure encode(String) returns an empty
 * string, and both file variants return null.
 */
package io.bhex.baselib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public class MD5Utils {
	private MD5Utils() {
		// do nothing.
	}

	private static String byteArrayToHex(byte[] byteArray) {
		// 首先初始化一个字符数组，用来存放每个16进制字符
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		// new一个字符数组，这个就是用来组成结果字符串的（解释一下：一个byte是八位二进制，也就是2位十六进制字符（2的8次方等于16的2次方））
		char[] resultCharArray = new char[byteArray.length * 2];
		// 遍历字节数组，通过位运算转换成字符放到字符数组中去
		int index = 0;
		for (byte b : byteArray) {
			// High nibble first, so byte 0xA7 gives 'A' then '7'. For negative bytes, >>> works on
			// the sign-extended int, and & 0xf strips the extra high bits.
			resultCharArray[index++] = hexDigits[b >>> 4 & 0xf];
			resultCharArray[index++] = hexDigits[b & 0xf];
		}
		// 字符数组组合成字符串返回
		return new String(resultCharArray);
	}

	public static String encode(String str)
	{
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes("UTF-8"));
			byte[] bytes = md5.digest();

			StringBuilder builder = new StringBuilder();
			for (byte b : bytes){
				// %02X pads each byte to two digits and prints negative bytes as unsigned, so 0x05
				// becomes "05". The result is lowercased afterwards.
				builder.append(String.format("%02X", b));
			}
			return builder.toString().toLowerCase();
		} catch (Exception err) {
			err.printStackTrace();
			return "";
		}
	}


	/**
	 * 文件的MD5码
	 */
	public static String getFileMD5(File file) {
		// Null input and paths that are not regular files, such as directories or missing files,
		// return null.
		if (file == null) {
			return null;
		} else if (file.isFile()) {
			MessageDigest digest = null;
			FileInputStream in = null;
			byte buffer[] = new byte[1024];
			int len;
			try {
				digest = MessageDigest.getInstance("MD5");
				in = new FileInputStream(file);
				// Reads in 1024-byte chunks and feeds only the bytes actually read into the
				// digest.
				while ((len = in.read(buffer, 0, 1024)) != -1) {
					digest.update(buffer, 0, len);
				}
				return byteArrayToHex(digest.digest());
			} catch (Exception e) {
				DebugLog.e(e);
				return null;
			} finally {
				try {
					if (in != null) {
						in.close();
					}
				} catch (IOException e) {
					DebugLog.e(e);
				}
			}
		} else {
			return null;
		}
	}


	/**
	 * 生成MD5
	 */
	public static String encode(File file) {
		try {
			String digestType = "MD5";
			byte[] buffer = new byte[4096];

			MessageDigest md = MessageDigest.getInstance(digestType);
			FileInputStream fis = new FileInputStream(file);

			DigestInputStream dis = new DigestInputStream(fis, md);
			// noinspection StatementWithEmptyBody
			while (dis.read(buffer) > -1);

			md = dis.getMessageDigest();
			dis.close();

			byte[] digest = md.digest();
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				builder.append(String.format("%02X", b));
			}

			return builder.toString().toLowerCase();
		} catch (Exception err) {
			err.printStackTrace();
			return null;
		}
	}
}
