package io.bhex.app.otc.utils;

/**
 * The background colours of traders' letter avatars, picked by a number of the trader (the
 * last digit of the account id), so a trader always gets the same one.
 */
public class NickNameColorUtils {

    private static final int[] COLORS = {
            0xFF5C8DF6, 0xFFF5A623, 0xFF4CB59A, 0xFFE8616B, 0xFF8E6CEF,
            0xFF3DB1D6, 0xFFEF8D4B, 0xFF6B9E3E, 0xFFD65DB1, 0xFF7A869A
    };

    public static int getNickNameBgColor(int index) {
        // abs then modulo keeps any index within 0..9, e.g. -13 gives 13 % 10 = 3.
        return COLORS[Math.abs(index) % COLORS.length];
    }
}
