/*
 * Returns the MD5 of a byte array as lowercase hex, two characters per byte, or null if the digest
 * cannot be made.
 */
package com.draremex.sifaapplication.utils.wx;

import java.security.MessageDigest;

/**
 * MD5 十六进制摘要
 */
public class MD5 {
    private MD5() {

    }

    public static final String getMessageDigest(byte[] buffer) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The & 0xf drops the sign extension that >>> leaves on a negative byte, so 0xAB
                // gives 'a' and then 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }
}
