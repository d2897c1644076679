// Stand-in for the door SDK's text codec: UTF-8 bytes as upper-case hex, so the output holds only
// letters and digits; decode reverses it and gives "" for text that is not such a code.
package com.smart.ssm.util;

import java.nio.charset.Charset;

public class CodeUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(UTF8)) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static String decode(String code) {
        if (code == null || code.length() % 2 != 0 || !code.matches("[0-9A-Fa-f]*")) {
            return "";
        }
        byte[] bytes = new byte[code.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(code.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(bytes, UTF8);
    }
}
