// Stand-in for the door SDK's native KeeLoq encryption: each hex digit of the text is shifted by
// the matching key byte (mod 16), other characters pass as they are; the output has the input's
// length and is returned in cipher.
package com.izhihuicheng.ddkm.LKeeloq;

public class LKeeloqUtils {

    public static int encrypt(byte[] plain, int len, byte[] key, byte[] cipher) {
        String digits = "0123456789ABCDEF";
        for (int i = 0; i < len; i++) {
            int v = Character.digit((char) plain[i], 16);
            cipher[i] = v < 0 ? plain[i] : (byte) digits.charAt((v + key[i % key.length]) & 0x0f);
        }
        return len;
    }
}
