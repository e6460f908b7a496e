/*
 * Static helpers that reslice compact time strings, format epoch times in the default time zone,
 * join a URL with query parameters, and cut floats or doubles to a fixed number of decimals
 * through BigDecimal. The rounding helpers pass the number through String.valueOf first, so they
 * round the decimal the number prints as rather than its full binary value. Each rounding helper
 * catches its own exceptions and falls back to an empty string or zero.
 */
package com.ralvevio.kline.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

public class MiscUtil {


    /**
     * Reads the first eight characters as four, two and two digits, e.g. "12345678xx" gives
     * "1234-56-78"; input shorter than eight characters throws StringIndexOutOfBoundsException.
     */
    public static String getSimpleTimeStringDay(String time){
        String Y= time.substring(0,4);
        String Moon= time.substring(4,6);
        String D= time.substring(6,8);
        return Y+"-"+Moon+"-"+D;
    }

    /**
     * Only the last four characters count, e.g. "xx0930" gives "09:30"; fewer than four characters
     * throws.
     */
    public static String getSimpleTimeStringHM(String time){
        time=time.substring(time.length()-4,time.length());
        String H= time.substring(0,2);
        String M= time.substring(2,4);
        return H+":"+M;
    }

    /**
     * Takes milliseconds since the epoch, unlike the seconds-based getSimpleTimeFormat below.
     */
    public static String getSimpleTimeStringHM(long time){
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
    }

    /**
     * If parsing fails, the stack trace is printed and date stays null, which then reaches format
     * and throws.
     */
    public static String getSimpleTimeFormat(String time, String inFormat, String resultStr){
        SimpleDateFormat format = new SimpleDateFormat(inFormat);
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        format = new SimpleDateFormat(resultStr);
        return  format.format(date);

    }
    /**
     * Takes seconds since the epoch; multiplying by 1000L in long arithmetic gives the
     * milliseconds Date expects.
     */
    public static String getSimpleTimeFormat(long time, String resultStr){
        Date date = new Date(time*1000L);
        SimpleDateFormat format = new SimpleDateFormat(resultStr);
        format.setTimeZone(TimeZone.getDefault());
        return  format.format(date);

    }

    public static String mapToString(String url, Map<String, String> paramsMap) {

        // Produces url?k1=v1&k2=v2 in the map's iteration order, with keys and values appended as
        // given; for an empty map the final delete removes the "?" and only the url is returned.
        StringBuffer buffer = new StringBuffer();
        //添加请求的URL
        buffer.append(url).append("?");
        //循环拼接请求参数
        Iterator<Map.Entry<String, String>> iterator = paramsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            buffer.append(next.getKey())
                    .append("=")
                    .append(next.getValue())
                    .append("&");
        }
        //删除最后一个多出来的 & 符号
        buffer.deleteCharAt(buffer.length()-1);
        return buffer.toString();
    }



    public static String roundFormat(float n, int bit){
        String s="";
        try {
            // String.valueOf keeps the short decimal form, so 0.7f with bit 1 gives "0.7", whereas
            // its exact binary value would truncate to 0.6; ROUND_DOWN cuts toward zero, e.g.
            // -1.29f gives "-1.2".
            BigDecimal b=new BigDecimal(String.valueOf(n));
            BigDecimal one=b.setScale(bit, BigDecimal.ROUND_DOWN);
            s=one.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * @param RoundingMode BigDecimal 的舍入模式
     */
    public static String roundFormat(double n, int bit, int RoundingMode){
        // A mode that cannot be met, such as BigDecimal.ROUND_UNNECESSARY when digits would be
        // dropped, throws inside the try and leaves the empty string.
        String s="";
        try {
            BigDecimal b=new BigDecimal(String.valueOf(n));
            BigDecimal one=b.setScale(bit, RoundingMode);
            s=one.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }



    /**
     * Rounds to bit decimals with the given mode, then intValue drops any remaining fraction, e.g.
     * 2.6f gives 3 with bit 0 and ROUND_HALF_UP but 2 with bit 1.
     */
    public static int roundFormatFloat(float n, int bit, int RoundingMode){
        int s=0;
        try {
            BigDecimal b=new BigDecimal(String.valueOf(n));
            BigDecimal one=b.setScale(bit, RoundingMode);
            s=one.intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * Truncates toward zero, e.g. 1.239f with bit 2 gives the float nearest 1.23; an exception
     * leaves 0.
     */
    public static float roundFormatFloat(float n, int bit){
        float s=0;
        try {
            BigDecimal b=new BigDecimal(String.valueOf(n));
            BigDecimal one=b.setScale(bit, BigDecimal.ROUND_DOWN);
            s=one.floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }




    /**
     * Scales large values into ten-thousand and hundred-million units before truncating, e.g.
     * 123456f with bit 2 becomes 12.3456 and then "12.34万"; negative values always take the first
     * branch and are never scaled.
     */
    public static String roundFormat2(float n, int bit){
        String s="";
        if(n<10000f){
            return  s+MiscUtil.roundFormat(n,bit);

        }else if((n>=10000f)&&(n<100000000f)){
            return  roundFormat(n/10000f,bit)+"万";

        }else {
            return  roundFormat(n/100000000f,bit)+"亿";
        }
    }

}
