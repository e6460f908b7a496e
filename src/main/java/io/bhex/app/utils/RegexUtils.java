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
        if (text == null) {
            return false;
        }
        return Pattern.matches("[A-Za-z0-9]{" + min + "," + max + "}", text);
    }
}
