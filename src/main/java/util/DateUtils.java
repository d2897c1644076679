/*
 * Formats millisecond timestamps with a pattern and builds random digit codes, as stateless static
 * helpers.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public class DateUtils {

    public static String getCurrentDate(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String format(long time, String pattern) {
        // A new formatter is made per call, so none is shared between threads; the Chinese locale
        // sets month and weekday names.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time);
    }

    /**
     * A code of the given number of random digits.
     */
    public static String getRandomCode(int length) {
        Random random = new Random();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each digit is 0 to 9, so leading zeros are kept, and a length of 0 or less yields an
            // empty string.
            code.append(random.nextInt(10));
        }
        return code.toString();
    }
}
