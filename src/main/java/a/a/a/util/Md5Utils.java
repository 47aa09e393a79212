/*
 * Computes MD5 digests of strings as hex text and returns an empty string if hashing throws.
 */
package a.a.a.util;

import java.security.MessageDigest;
import java.util.Locale;

public class Md5Utils {

	public static char[] hexChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String getMd5(String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			return toHexString(digest.digest());
		} catch (Exception e) {
		}
		return "";
	}
	
	public static String getMd5toLowerCase(String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			// toHexString already emits lowercase digits, so this gives the same text as getMd5.
			return toHexString(digest.digest()).toLowerCase(Locale.getDefault());
		} catch (Exception e) {
		}
		return "";
	}

	public static String toHexString(byte[] bytes) throws Exception {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xf0 before the shift stops negative bytes from sign-extending, so byte
			// 0xAB gives 'a' and then 'b'.
			sb.append(hexChar[(bytes[i] & 0xf0) >>> 4]);
			sb.append(hexChar[bytes[i] & 0xf]);
		}
		return sb.toString();
	}
}
