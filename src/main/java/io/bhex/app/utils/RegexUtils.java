package io.bhex.app.utils;

import java.util.regex.Pattern;

/**
 * Format checks for user input.
 */
public class RegexUtils {

    private RegexUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * True when the text is only ASCII letters and digits, min to max characters long.
     */
    public static boolean checkLetterAndNum(String text, int min, int max) {
        // Pattern.matches must match the whole text, so no anchors are needed. Requires 0 <= min
        // <= max, or the pattern does not compile.
        if (text == null) {
            return false;
        }
        return Pattern.matches("[A-Za-z0-9]{" + min + "," + max + "}", text);
    }

    /**
     * A mainland China mobile number: 11 digits starting with 1.
     */
    public static boolean checkMobile(String text) {
        return text != null && Pattern.matches("1\\d{10}", text);
    }

    /**
     * A password: 8 to 20 characters with at least one letter and one digit.
     */
    public static boolean checkPasswd(String text) {
        // \S rules out spaces. The lookaheads scan the whole text for a letter and a digit.
        return text != null && Pattern.matches("(?=.*[A-Za-z])(?=.*\\d)\\S{8,20}", text);
    }
}
