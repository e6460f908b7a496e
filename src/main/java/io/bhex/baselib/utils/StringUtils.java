/*
 * Removes spaces from strings; null or empty input yields an empty string.
 */
package io.bhex.baselib.utils;

import android.text.TextUtils;

public class StringUtils {

    /**
     * 去除空格
     */
    public static String replaceSpace(String str) {
        if(!TextUtils.isEmpty(str)) {
            // Only the ' ' character is removed; tabs and newlines stay.
            return str.replaceAll(" ",  "");
        } else {
            return "";
        }
    }



}
