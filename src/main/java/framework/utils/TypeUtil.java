/*
 * Offers one static blankness test for strings.
 */
package framework.utils;

public class TypeUtil {
    /**
     * null、空串或只有空白都算空
     */
    public static boolean isBlank(String str) {
        // trim() drops only characters up to U+0020, so a string made only of full-width spaces
        // counts as not blank.
        return str == null || str.trim().length() == 0;
    }
}
