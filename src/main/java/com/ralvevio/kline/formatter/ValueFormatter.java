/*
 * Formats every value to two decimals with no unit, using the default format locale.
 */
package com.ralvevio.kline.formatter;

import com.ralvevio.kline.base.IValueFormatter;

public class ValueFormatter implements IValueFormatter {


    @Override
    public String format(float value) {
        return String.format("%.2f", value);
    }

}
