/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or null
 * if hashing throws.
 */
package com.draremex.sifaapplication.widget.TextViewForImg;

import java.security.MessageDigest;

public class Common {
	public static String md5(String str) {
		byte[] digest = null;
		byte[] strTemp = str.getBytes();

		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		String s = null;
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			digest = mdTemp.digest();
			int j = digest.length;
			char str1[] = new char[j * 2];
			int k = 0;
			for (byte byte0 : digest) {
				// Each byte gives two characters, the high nibble first and then the low one; for
				// example, byte 0x3A becomes '3' then 'a'.
				str1[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str1[k++] = hexDigits[byte0 & 0xf];
			}
			s = new String(str1);
		} catch (Exception e) {
		}
		return s;
	}
}
