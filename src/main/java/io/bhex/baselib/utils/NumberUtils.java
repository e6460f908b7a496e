/*
 * Decimal helpers for amounts shown in the UI. They cover BigDecimal-based add, sub, mul, div and
 * rounding on doubles or numeric strings, plus pickers that choose how many decimals to show from
 * a value's size. The double overloads go through Double.toString, so 0.1 is treated as the
 * decimal 0.1 rather than its binary expansion; the string overloads parse the text as given. Most
 * arithmetic methods catch errors and return 0, and most formatting methods return "", so bad
 * input shows up as 0 or an empty string. handVolumeLength combines them: it compares with sub,
 * scales with div, picks digits with getBookVoluemDigit and formats with roundFormat.
 */
package io.bhex.baselib.utils;

import android.content.Context;
import android.text.TextUtils;

import io.bhex.baselib.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * Decimal places kept by the two-argument div overloads, rounded half up.
     */
    private static final int DEF_DIV_SCALE = 10;


    public static double add(double a1, double b1) {
        try {
            // Double.toString gives the shortest decimal that round-trips, so 0.1 + 0.2 is summed
            // as exactly 0.3 rather than 0.30000000000000004.
            BigDecimal a = new BigDecimal(Double.toString(a1));
            BigDecimal b = new BigDecimal(Double.toString(b1));
            double result = a.add(b).doubleValue();
            return result;
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * 计算法币需要保留几个有效位数；
     */
    public static int calLegalMoneyDigit(String currentAmount,int defaultnum){
        // Each lower power of ten adds one place: at or above 10 gives 2, and "0.05" fails the 0.1
        // test but passes 0.01, giving 5. Unparsable text makes sub return 0, which passes the
        // first test and yields 2. Only values below 0.0000001 reach defaultnum.
        double ten=sub(currentAmount,"10.0");
        if(ten>=0){
            return 2;
        }
        double one=sub(currentAmount,"1.0");
        if(one>=0){
            return 3;
        }
        double o1=sub(currentAmount,"0.1");
        if(o1>=0){
            return 4;
        }
        double o01=sub(currentAmount,"0.01");
        if(o01>=0){
            return 5;
        }
        double o001=sub(currentAmount,"0.001");
        if(o001>=0){
            return 6;
        }
        double o0001=sub(currentAmount,"0.0001");
        if(o0001>=0){
            return 7;
        }
        double o00001=sub(currentAmount,"0.00001");
        if(o00001>=0){
            return 8;
        }
        double o000001=sub(currentAmount,"0.000001");
        if(o000001>=0){
            return 9;
        }
        double o0000001=sub(currentAmount,"0.0000001");
        if(o0000001>=0){
            return 10;
        }
        return defaultnum;
    }

    /**
     * 计算好有效位数;
     */
    public static int calNumerCount(Context context, String str) {
        // Returns 0 for empty text, for text with no '1', and for values of 1 or more.
        if (TextUtils.isEmpty(str) || !str.contains("1") || sub(str, "0") >= 1) {
            return 0;
        }
        int index;//需要处理的小数少乘多少次
        if (str.contains(".")) {
            index = str.indexOf(".");
        } else {
            index = str.length();
        }
        // Distance from the decimal point to the first '1'. For "0.001" the point is at index 1
        // and the '1' at index 4, giving -3, so 3 is returned. Only this negative case returns a
        // non-zero count; every other path ends in 0.
        index = index - str.indexOf("1");
        if (index > 0) {
            String num = String.valueOf(1);
            while (index > 0) {
                num = num + "0";
                index--;
            }
        } else if (index < 0) {
            return Math.abs(index);
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * 计算好有效位数;
     */
    public static String calNumerName(Context context, String str) {
        if (TextUtils.isEmpty(str) || !str.contains("1")) {
            return context.getResources().getString(R.string.string_number_zero, "0");
        }
        int index;//需要处理的小数少乘多少次
        if (str.contains(".")) {
            index = str.indexOf(".");
        } else {
            index = str.length();
        }
        // For "100" there is no point, so the distance is 3 - 0 = 3 and the label is "1000". A '1'
        // after the point instead puts the distance, without its sign, into the string_number_zero
        // resource.
        index = index - str.indexOf("1");
        if (index > 0) {
            String num = String.valueOf(1);
            while (index > 0) {
                num = num + "0";
                index--;
            }
            return num;
        } else if (index < 0) {
            return context.getResources().getString(R.string.string_number_zero, "" + Math.abs(index));
        } else {
            return context.getResources().getString(R.string.string_number_zero, "0");
        }
    }


    public static double convert(double d){

        // Math.rint first rounds d to a whole number, with ties going to even. The later ×10 and
        // /10 then leave it whole: 2.5 gives 2.0 and 3.7 gives 4.0.
        return 1.0d*Math.round(Math.rint(d)*10)/10;
    }

    public static float decimalPlaces(double number, int decimalPlaces) {
        // Truncates toward zero rather than rounding. For 1.239 with 2 places, the int cast of
        // 123.9 is 123, and 123 / 100 gives 1.23 as a float.
        int scale = (int) Math.pow(10, decimalPlaces);
        return 1.0f * (int) (number * scale) / scale;
    }

    /**
     * 小数点后几位
     */
    public static String decimalPlacesToStr(double value, int accuracy) {
        Assert.judge(accuracy > 0, "有效位数需要>0");
        // The pattern "#0." followed by accuracy zeros always shows a leading digit and exactly
        // that many decimals. With accuracy 3, 2.5 is formatted as "2.500", using DecimalFormat's
        // default half-even rounding.
        StringBuilder temp = new StringBuilder("#0.");
        for (int i = 0; i < accuracy; i++) {
            temp.append("0");
        }
        DecimalFormat df = new DecimalFormat(temp.toString());
        return df.format(value);
    }

    public static double div(double a1, double b1) {

        // Argument order follows div(double,double,int), so the result is b1 / a1. For example,
        // div(2, 10) gives 5.0.
        return div(a1,b1,DEF_DIV_SCALE);
    }

    /**
     * Larger amounts get fewer decimals. 10000 and above gives 0, and each lower power of ten adds
     * one, down to 6 at 0.01; below that defaultnum is used. For example, 250 passes the 100 test
     * and gets 2. Unparsable text makes sub return 0, giving 0.
     */
    public static int getBookVoluemDigit(String currentAmount,int defaultnum,String unit){
        int result=0;
        double t=sub(currentAmount,"10000");
        if(t>=0){
            result= 0;
        }else{
            t=sub(currentAmount,"1000");
            if(t>=0){
                result= 1;
            }else{
                t=sub(currentAmount,"100");
                if(t>=0){
                    result= 2;
                }else{
                    t=sub(currentAmount,"10");
                    if(t>=0){
                        result= 3;
                    }else{
                        t=sub(currentAmount,"1");
                        if(t>=0){
                            result= 4;
                        }else{
                            t=sub(currentAmount,"0.1");
                            if(t>=0){
                                result= 5;
                            }else{
                                t=sub(currentAmount,"0.01");
                                if(t>=0){
                                    result= 6;
                                }else{
                                    result=defaultnum;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only an empty unit, meaning an unscaled volume, is capped at defaultnum. K, M and B
        // values keep the size-based count.
        if(TextUtils.isEmpty(unit)
                && result > defaultnum){
            result = defaultnum;
        }
        return result;
    }

    public static String getPercentFormat(double num) {
        // The input is taken as already being a percentage: 12.5 gives "12.50%".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(num) + "%";
    }

    public static String handVolumeLength(String value,int defaultnum){
        if(TextUtils.isEmpty(value)){
            return "0";
        }
        String result="0";
        // Values above 1,000,000,000 are shown in billions with B, above 1,000,000 in millions
        // with M, and above 100,000 in thousands with K; anything else stays unscaled. All tests
        // are strict, so exactly 1,000,000 becomes 1000K. For example, "2500000" becomes a = 2.5,
        // getBookVoluemDigit gives 4 for values from 1 to 10, and the result is "2.5000M".
        double t=sub(value,"1000000000");
        String m1000000000="10";
        if(t>0){
            // The string "10" + "00000000" is 1,000,000,000. div takes the divisor first, so this
            // computes value / 1,000,000,000 at 10 decimal places.
            Double a= div(m1000000000+"00000000",value);

            result=roundFormat(a,getBookVoluemDigit(a+"",defaultnum,"B"))+"B";//除以十亿;
        }else{
            t=sub(value,"1000000");
            if(t>0){
                Double a=div("1000000",value);

                result=roundFormat(a,getBookVoluemDigit(a+"",defaultnum,"M"))+"M";//除以百万;
            }else{
                t=sub(value,"100000");

                if(t>0){
                    Double a=div("1000",value);
                    result=roundFormat(a,getBookVoluemDigit(a+"",defaultnum,"K"))+"K";//除以千;
                }else{
                    result=roundFormat(value,getBookVoluemDigit(value+"",defaultnum,""));
                }
            }
        }

        return result;
    }

    public static double mul(double d1, double d2) {
        try {
            BigDecimal bd1 = new BigDecimal(Double.toString(d1));
            BigDecimal bd2 = new BigDecimal(Double.toString(d2));
            double multiply = bd1.multiply(bd2).doubleValue();
            return multiply;
        } catch (Exception e) {
            return 0;
        }

    }

    public static double round(double v,int scale){
        if(scale<0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Dividing by one with a scale rounds the value. 2.345 at scale 2 gives 2.35 half up,
        // because Double.toString keeps it as the decimal 2.345.
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        double result = b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        return result;
    }

    /**
     * mode is a BigDecimal rounding constant passed straight to setScale. toString can print
     * exponent form for small values, such as "1.0E-7" at 8 places, where the toPlainString
     * overloads would not.
     */
    public static String roundFormat(double a1, int floatLength, int mode) {
        String s = "";
        try {
            BigDecimal b = new BigDecimal(String.valueOf(a1));
            s = b.setScale(floatLength, mode).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    public static String roundFormat2(double value, final int floatLength) {
        // Uses Chinese units. Values under 10000 are shown as is, values from 10000 up to
        // 100000000 are divided into 万, and larger values into 亿. For example, 123456 with 2
        // places gives "12.35万".
        if (value < 10000) {//小于一万时不换算单位
            return roundFormat(value, floatLength);
        } else if (value >= 10000 && value < 100000000) {
            return roundFormat(value / 10000, floatLength) + "万";
        } else {
            return roundFormat(value / 100000000, floatLength) + "亿";
        }
    }


    public static String roundFormatDown(String a1, int floatLength) {
        String s = "";
        try {
            if(a1 != null && !a1.equals("")){
                BigDecimal b = new BigDecimal(a1);
                // ROUND_DOWN cuts toward zero: "1.239" at 2 places gives "1.23", and "-1.239"
                // gives "-1.23".
                s = b.setScale(floatLength, BigDecimal.ROUND_DOWN).toPlainString();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return s;
    }

    public static String roundFormatS(double value, final int floatLength) {
        // Rounds half up, then prints an explicit sign: 1.234 at 2 places gives "+1.23", and -0.5
        // gives "-0.50". A result that rounds to zero prints "0", with no sign or decimals.
        float a1 = roundNum(value, floatLength).floatValue();
        if (Float.compare(a1, 0) == 0) {
            return "0";
        }
        return String.format("%1$+." + floatLength + "f", a1);
    }

    /**
     * 根据传入的精确度,最大向上舍入
     */
    public static String roundFormatUp(String a1, int floatLength) {
        String s = "";
        try {
            if(a1 != null && !a1.equals("")){
                BigDecimal b = new BigDecimal(a1);
                // ROUND_UP moves away from zero at any remainder, so "1.231" at 2 places gives
                // "1.24".
                s = b.setScale(floatLength, BigDecimal.ROUND_UP).toPlainString();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return s;
    }

    public static String roundFormatUpMode(double a1, int floatLength) {
        String s = "";
        try {
            BigDecimal b = new BigDecimal(String.valueOf(a1));
            // Rounds half up: 1.235 at 2 places gives "1.24", and 1.234 gives "1.23".
            s = b.setScale(floatLength, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    public static String roundFormatDown(Double a1, int floatLength) {
        String s = "";
        try {
            // String.valueOf turns a null Double into the text "null". That text fails to parse,
            // so the string overload returns "".
            s = roundFormatDown(String.valueOf(a1), floatLength);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return s;
    }
    /**
     * Shared by roundFormat(double,int) and roundFormatS. It catches nothing, so NaN or infinite
     * values throw NumberFormatException from the BigDecimal constructor.
     */
    private static BigDecimal roundNum(double value, final int floatLength) {

        BigDecimal b = new BigDecimal(String.valueOf(value));
        return b.setScale(floatLength, BigDecimal.ROUND_HALF_UP);

    }

    /**
     * Rounds val up to a multiple of unit: 7 with unit 5 gives 10 (7/5 = 1.4 rounded up at 12
     * places, then up to a whole number, times 5). Returns "" for empty or unparsable input or a
     * zero unit.
     */
    public static String roundFormatUp(String val, float unit, int floatLength) {
        String s = "";
        try {
            if(val != null && !val.equals("")){
                BigDecimal b = new BigDecimal(val);
                BigDecimal u = new BigDecimal(String.valueOf(unit));
                s = b.divide(u, 12, BigDecimal.ROUND_UP)
                        .setScale(0, BigDecimal.ROUND_UP).multiply(u)
                        .setScale(floatLength, BigDecimal.ROUND_DOWN).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 小数点向下舍入
     */
    public static String roundingString(String value, int digit) {
        // Works on the text alone, without parsing. "1.5" at 3 digits pads to "1.500", "1.23456"
        // at 2 cuts to "1.23" without rounding, and "7" at 2 becomes "7.00". Digit 0 drops the
        // fraction, so "1.9" gives "1".
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        if (value.contains(".")) {
            int index = value.length() - value.indexOf(".") - 1;
            if (index < digit) {
                for (int i = 0; i < digit - index; i++) {
                    value = value + "0";
                }
                return value;
            } else {
                if (digit > 0) {
                    return value.substring(0, value.indexOf(".") + digit + 1);
                } else {
                    return value.substring(0, value.indexOf("."));
                }
            }
        } else {
            if (digit > 0) {
                value = value + ".";
            }
            for (int i = 0; i < digit; i++) {
                value = value + "0";
            }
        }
        return value;
    }

    /**
     * 计算 dividend / divisor
     *
     * @param scale 保存的小数位数
     */
    public static double div(double divisor, double dividend,int scale){
        try {

            // A negative scale throws here but is caught below, so the caller gets 0, the same as
            // for division by zero.
            if(scale<0){
                throw new IllegalArgumentException(
                        "The scale must be a positive integer or zero");
            }
            BigDecimal b1 = new BigDecimal(Double.toString(divisor));
            BigDecimal b2 = new BigDecimal(Double.toString(dividend));
            // Computes dividend over divisor, rounded half up to scale places. A divisor of 3 and
            // a dividend of 1 at scale 10 give 0.3333333333.
            double result = b2.divide(b1, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
            return result;
        } catch (Exception e) {
            return 0;
        }
    }


    public static double sub(double a1, double b1) {
        try {
            BigDecimal a = new BigDecimal(Double.toString(a1));
            BigDecimal b = new BigDecimal(Double.toString(b1));
            double result = a.subtract(b).doubleValue();
            return result;
        } catch (Exception e) {
            return 0;
        }

    }
    public static double add(String a1, String b1) {
        try {
            // Parses the text directly, so null or non-numeric text returns 0.
            BigDecimal a = new BigDecimal(a1);
            BigDecimal b = new BigDecimal(b1);
            double result = a.add(b).doubleValue();
            return result;
        } catch (Exception e) {
            return 0;
        }

    }
    public static double mul(String d1, String d2) {
        try {
            // Null or empty input skips parsing and returns 0.
            if (!TextUtils.isEmpty(d1) && !TextUtils.isEmpty(d2)) {
                BigDecimal bd1 = new BigDecimal(d1);
                BigDecimal bd2 = new BigDecimal(d2);
                double multiply = bd1.multiply(bd2).doubleValue();
                return multiply;
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    public static double sub(String a1, String b1) {
        try {
            // The digit pickers above compare through this method. Unparsable input gives 0, which
            // reads as equal to the threshold.
            BigDecimal a = new BigDecimal(a1);
            BigDecimal b = new BigDecimal(b1);
            double result = a.subtract(b).doubleValue();
            return result;
        } catch (Exception e) {
            return 0;
        }

    }
    public static String roundFormat(double value, final int floatLength) {
        // Rounds half up and prints with toPlainString, so 1E-7 at 8 places prints "0.00000010"
        // rather than exponent form.
        BigDecimal b = roundNum(value, floatLength);
        return b.toPlainString();
    }
    public static double div(String divisor, String dividend) {
        try {
            if(TextUtils.isEmpty(divisor) || TextUtils.isEmpty(dividend)){
                return 0;
            }
            // Empty text returns 0. Otherwise the three-argument overload divides dividend by
            // divisor at DEF_DIV_SCALE places.
            return div(divisor, dividend,DEF_DIV_SCALE);
        } catch (Exception e) {
        }
        return 0;
    }

    public static String roundFormat(float value, final int floatLength) {
        String s = "";
        try {
            // String.valueOf keeps the float's short decimal form, so 0.1f is treated as 0.1
            // rather than its wider double expansion.
            BigDecimal b = new BigDecimal(String.valueOf(value));
            s = b.setScale(floatLength, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();

        }

        return s;
    }

    public static String roundFormatDown(Float a1, int floatLength) {
        String s = "";
        try {
            s = roundFormatDown(String.valueOf(a1), floatLength);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return s;
    }

    public static String roundFormat(String a1, int floatLength) {
        String s = "";
        try {
            if(a1 != null && !a1.equals("")){
                BigDecimal b = new BigDecimal(a1);
                s = b.setScale(floatLength, BigDecimal.ROUND_HALF_UP).toPlainString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }
    /**
     * 计算 dividend / divisor
     *
     * @param scale 保存的小数位数
     */
    public static double div(String divisor, String dividend,int scale) {
        try {
            // Empty input, a negative scale, unparsable text and a zero divisor all end in the
            // return 0 below.
            if (!TextUtils.isEmpty(divisor) && !TextUtils.isEmpty(dividend)) {
                if(scale<0){
                    throw new IllegalArgumentException(
                            "The scale must be a positive integer or zero");
                }

                BigDecimal b1 = new BigDecimal(divisor);
                BigDecimal b2 = new BigDecimal(dividend);

                double result = b2.divide(b1, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
                return result;
            }
        } catch (Exception e) {
        }
        return 0;
    }
    public static String roundFormat(BigDecimal a1, int floatLength) {
        String s = "";
        try {
            // Unlike the other roundFormat overloads, this one truncates with ROUND_DOWN and
            // prints with toString. A null a1 is caught and yields "".
            s = a1.setScale(floatLength, BigDecimal.ROUND_DOWN).toString();
        } catch (Exception e) {
            e.printStackTrace();

        }

        return s;
    }
}
