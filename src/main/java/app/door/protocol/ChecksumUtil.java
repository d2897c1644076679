/*
 * XORs all bytes of an array into one check byte.
 */
package app.door.protocol;

/**
 * 校验码处理。
 */
public class ChecksumUtil {
    /**
     * 异或校验和.
     */
    public static byte xorChecksum(byte[] data) {
        if (data == null || data.length == 0) {
            Logger.error("输入字节数组为空");
        }

        // Starts from the first byte and folds in the rest, so {0x01, 0x05} gives 0x04.
        byte checkSum = data[0];
        for (int i = 1; i < data.length; i++) {
            checkSum ^= data[i];
        }
        return checkSum;
    }
}
