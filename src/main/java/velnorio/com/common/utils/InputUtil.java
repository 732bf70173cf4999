/*
 * Checks whether trimmed text parses as a number; null never does.
 */
package velnorio.com.common.utils;

public class InputUtil {
    public static boolean isFloat(String text) {
        if (text == null) {
            return false;
        }
        try {
            // Also accepts forms such as "1e3", "NaN" or "Infinity".
            Float.parseFloat(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNumber(String text) {
        // Only an optional minus and digits: "-12" passes, "+12" and "1.5" do not.
        return text != null && text.trim().matches("-?[0-9]+");
    }
}
