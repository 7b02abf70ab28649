/*
 * Validates email-shaped strings with a single regular expression and rejects null.
 */
package framework.utils;

public class StringsUtil {
    public static boolean isEmail(String email) {
        return email != null && email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    }
}
