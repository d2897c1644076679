/*
 * Hashes UTF-8 text with MD5 and returns the digest as 32 lowercase hex digits.
 */
package utils;

import java.security.MessageDigest;

/**
 * 请求签名: the MD5 of the attribute, the date and the command's key, as 32 hex digits.
 */
public class MacUtils {

    public static String getMac(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes to two digits: byte -1 becomes 255 and is
                // written as ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // The checked exceptions are rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
