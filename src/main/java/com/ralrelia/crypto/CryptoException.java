/*
 * Checked exception for a failed key decryption that keeps the underlying cause.
 */
package com.ralrelia.crypto;

/**
 * 密钥解密失败。
 */
public class CryptoException extends Exception {

    public CryptoException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
