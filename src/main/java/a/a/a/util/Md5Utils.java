package a.a.a.util;

import java.security.MessageDigest;
import java.util.Locale;

public class Md5Utils {

	public static char[] hexChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String getMd5(String s) {
		try {
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.update(s.getBytes());
			return toHexString(messagedigest.digest());
		} catch (Exception e) {
		}
		return "";
	}
	
	public static String getMd5toLowerCase(String s) {
		try {
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.update(s.getBytes());
			return toHexString(messagedigest.digest()).toLowerCase(Locale.getDefault());
		} catch (Exception e) {
		}
		return "";
	}

	public static String toHexString(byte[] abyte0) throws Exception {
		StringBuilder stringbuffer = new StringBuilder(abyte0.length * 2);
		for (int i = 0; i < abyte0.length; i++) {
			stringbuffer.append(hexChar[(abyte0[i] & 0xf0) >>> 4]);
			stringbuffer.append(hexChar[abyte0[i] & 0xf]);
		}
		return stringbuffer.toString();
	}
}
