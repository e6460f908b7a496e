/*
 * Shortens large numbers by dividing by the largest threshold they exceed and appending that unit,
 * always printing two decimals.
 */
package com.ralvevio.kline.formatter;

import com.ralvevio.kline.base.IValueFormatter;

import java.util.Locale;

/**
 * Formats numbers into more human-readable "9.99B", "9.99M", "9.99K" strings.
 */
public class BigValueFormatter implements IValueFormatter {
    private int[] values = new int[]{1000, 1000000, 1000000000};
    private String[] units = new String[]{"K", "M", "B"};

    @Override
    public String format(float value) {
        String unit = "";
        // Scans from the largest threshold down, so the first match is the biggest unit; the test
        // is strict, so 1000 gives "1000.00" while 1500 gives "1.50K", and negative values never
        // get a unit.
        for (int i = values.length - 1; i >= 0; i--) {
            if (value > values[i]) {
                value = value / values[i];
                unit = units[i];
                break;
            }
        }
        //如果没有找到，则不修改原值
        //小数点的位数 - %.2f
        String result = String.format(Locale.getDefault(), "%.2f", value);
        // The decimal separator follows the device locale, so a result may read "1,50K".
        return result + unit;
    }
}
