/*
 * Sorts key serial codes into types by first character and length using regular expressions,
 * returning numeric type codes. It also checks whole device lists against the V3 and V5 forms.
 */
package app.door.protocol;

import android.text.TextUtils;

import app.device.model.DeviceRecord;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 钥匙类型匹配。
 */
public class KeyTypeMatcher {

    /**
     * V5 is one letter other than A, B or M followed by 10 to 12 word characters, 11 to 13 in all;
     * V3 starts with A, a, 7 or 9 and has the same length.
     */
    private static Pattern patternV5 = Pattern.compile("^[C-LN-Zc-ln-z]\\w{10,12}$");
    private static Pattern patternV3 = Pattern.compile("^[Aa79]\\w{10,12}$");
    /**
     * The two M forms differ only by length: 14 characters give type 4 and 13 characters give type
     * 6.
     */
    private static Pattern patternM = Pattern.compile("^[Mm]\\w{13}$");
    private static Pattern patternMF = Pattern.compile("^[Mm]\\w{12}$");

    private static Pattern patternNB = Pattern.compile("^[Bb]\\w{10,12}$");

    /**
     * Returns 3, 5, 4, 6 or 7 for V3, V5, M, MF or NB, and 0 for empty or unmatched input. For
     * example, B1234567890 (11 characters) gives 7.
     */
    public static int getKeyType(String snCode) {
        if (TextUtils.isEmpty(snCode))
            return 0;
        if (patternV3.matcher(snCode).matches()) {
            Logger.info("TYPE_V3");
            return 3;
        }
        if (patternV5.matcher(snCode).matches()) {
            Logger.info("TYPE_V5");
            return 5;
        }
        if (patternM.matcher(snCode).matches()) {
            Logger.info("TYPE_M");
            return 4;
        }
        if (patternMF.matcher(snCode).matches()) {
            Logger.info("TYPE_MF");
            return 6;
        }
        if (patternNB.matcher(snCode).matches()) {
            Logger.info("TYPE_NB");
            return 7;
        }
        return 0;
    }

    /**
     * 是否是合法的key序列，如果非法，返回false。
     */
    public static boolean isValidKeyList(List<DeviceRecord> deviceList) {
        int hasV3 = 0;
        int hasV5 = 0;
        int hasOther = 0;
        for (DeviceRecord device : deviceList) {
            if (patternV3.matcher(device.getSnCode()).matches()) {
                hasV3 = 1;
            } else if (patternV5.matcher(device.getSnCode()).matches()) {
                hasV5 = 1;
            } else {
                hasOther = 1;
            }
        }
        int hasKeyType = hasV3 + hasV5 + hasOther;
        // Traced case by case: an empty list gives true, a list with no V3 or V5 keys gives true,
        // and a mix of any two kinds gives true. False comes only when every key is V3 or every
        // key is V5.
        if (hasOther == 1 && hasV3 == 0 && hasV5 == 0) {
            return true;
        }
        switch (hasKeyType) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return true;
        }
        return true;
    }

    /**
     * 如果deviceList全是V5的密钥，返回true，否则返回false.
     */
    public static boolean allMatchV5(List<DeviceRecord> deviceList) {
        // The flag drops to 0 at the first non-V5 key and can't return to 1; an empty list keeps 1
        // and returns true.
        int allV5 = 1;
        for (DeviceRecord device : deviceList) {
            if (patternV5.matcher(device.getSnCode()).matches()) {
                allV5 *= 1;
            } else {
                allV5 *= 0;
            }
        }
        return allV5 == 1 ? true : false;
    }

}
