package com.draremex.sifaapplication.utils;

import com.draremex.sifaapplication.utils.wx.MD5;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing and MD5 digests.
 */
public class EncryptUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * HMAC-SHA1 of data under key, as lower-case hex.
     */
    public static String sigEncrypt(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** MD5 of the UTF-8 bytes, as lower-case hex. */
    public static String string2MD5UTF8(String s) {
        return MD5.getMessageDigest(s.getBytes(UTF_8));
    }
}
