package com.ralvevio.kline.base;

/**
 * Turns a chart value into the text that is drawn for it.
 */
public interface IValueFormatter {

    /**
     * The returned text is drawn as is, so any rounding or unit must already be in it.
     */
    String format(float value);
}
