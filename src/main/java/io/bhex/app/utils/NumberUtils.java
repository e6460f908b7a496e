package io.bhex.app.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * The screens' number helpers. The arithmetic and rounding are those of
 * io.bhex.baselib.utils.NumberUtils; this class adds the overloads the screens call and
 * subZeroAndDot.
 */
public class NumberUtils {

    /**
     * Only static helpers; an instance cannot be made.
     */
    private NumberUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static double add(String a1, String b1) {
        return io.bhex.baselib.utils.NumberUtils.add(a1, b1);
    }

    public static double sub(String a1, String b1) {
        return io.bhex.baselib.utils.NumberUtils.sub(a1, b1);
    }

    public static double sub(double a1, double b1) {
        return io.bhex.baselib.utils.NumberUtils.sub(a1, b1);
    }

    public static double mul(String d1, String d2) {
        return io.bhex.baselib.utils.NumberUtils.mul(d1, d2);
    }

    /**
     * dividend / divisor, 10 decimals; 0 when either is empty.
     */
    public static double div(String divisor, String dividend) {
        return io.bhex.baselib.utils.NumberUtils.div(divisor, dividend);
    }

    /**
     * Decimal places of a precision such as "0.001" (3); 0 for "1" or more.
     */
    public static int calNumerCount(Context context, String str) {
        return io.bhex.baselib.utils.NumberUtils.calNumerCount(context, str);
    }

    /** Half-up rounding to floatLength decimals. */
    public static String roundFormat(String a1, int floatLength) {
        return io.bhex.baselib.utils.NumberUtils.roundFormat(a1, floatLength);
    }

    /**
     * Rounds half up, like the String overload.
     */
    public static String roundFormat(double value, int floatLength) {
        return io.bhex.baselib.utils.NumberUtils.roundFormat(value, floatLength);
    }

    /** Cut (round down) to floatLength decimals; "" for empty or unparsable text. */
    public static String roundFormatDown(String a1, int floatLength) {
        return io.bhex.baselib.utils.NumberUtils.roundFormatDown(a1, floatLength);
    }

    public static String roundFormatDown(double a1, int floatLength) {
        return io.bhex.baselib.utils.NumberUtils.roundFormatDown(a1, floatLength);
    }

    /** Round up (away from zero) to floatLength decimals. */
    public static String roundFormatUp(String a1, int floatLength) {
        return io.bhex.baselib.utils.NumberUtils.roundFormatUp(a1, floatLength);
    }

    public static String roundFormatUp(double a1, int floatLength) {
        // The double goes through its shortest decimal text first, so 0.1 is rounded as "0.1" and
        // not as its binary expansion.
        return io.bhex.baselib.utils.NumberUtils.roundFormatUp(String.valueOf(a1), floatLength);
    }

    /**
     * Drops trailing zeros of the decimals and a dot left alone: "1.2300" gives "1.23",
     * "5.000" gives "5". Text without a dot is returned as it is.
     */
    public static String subZeroAndDot(String s) {
        // Without the dot check, "100" would lose its zeros and become "1".
        if (TextUtils.isEmpty(s) || s.indexOf('.') < 0) {
            return s;
        }
        // Only zeros after the dot can be left at the end here. "10.0" becomes "10." and then
        // "10".
        s = s.replaceAll("0+$", "");
        return s.replaceAll("\\.$", "");
    }
}
