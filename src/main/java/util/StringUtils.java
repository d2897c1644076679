/*
 * Null-or-empty checks; for text, a string of only whitespace also counts as empty.
 */
package util;

import java.util.Collection;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
