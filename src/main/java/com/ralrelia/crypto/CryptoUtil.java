/*
 * Decrypts Base64 text with a key fixed in the class. Each call builds its own Cipher, so no state
 * is shared between calls.
 */
package com.ralrelia.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * V2密钥解密：Base64 解码后以 AES/ECB/PKCS5Padding 解密为文本。
 */
public class CryptoUtil {

    private static final byte[] KEY = "ralrelia.lling.2".getBytes(Charset.forName("UTF-8"));

    public static String decrypt(String key) throws CryptoException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(key, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            // Every failure, from malformed Base64 to bad padding, comes back as one
            // CryptoException carrying its cause.
            throw new CryptoException("密钥解密失败", e);
        }
    }
}
