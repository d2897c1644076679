// Stand-in for the door SDK's native open-door protocol: a frame of 0x11, the data length in two
// bytes, the data and an XOR checksum; HandlerCMD checks such a frame (result 0 when it is whole).
package com.izhihuicheng.ddkm.protocol;

public class JniOpenDoorProtocol {

    public static int BulidOpenDoorCMD(byte[] src, int len, byte[] out) {
        if (len + 4 > out.length) {
            return 0;
        }
        out[0] = 0x11;
        out[1] = (byte) (len >> 8);
        out[2] = (byte) len;
        System.arraycopy(src, 0, out, 3, len);
        out[len + 3] = xor(out, len + 3);
        return len + 4;
    }

    public static OpenDoorResult HandlerCMD(byte[] data, int len) {
        boolean whole = len >= 4 && ((data[1] & 0xff) << 8 | (data[2] & 0xff)) == len - 4
                && data[len - 1] == xor(data, len - 1);
        return new OpenDoorResult(Integer.toHexString(len > 0 ? data[0] & 0xff : 0), whole ? 0 : 1);
    }

    private static byte xor(byte[] data, int len) {
        byte x = 0;
        for (int i = 0; i < len; i++) {
            x ^= data[i];
        }
        return x;
    }
}
