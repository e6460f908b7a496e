/*
 * Float getters for one bar's dif, dea and macd values.
 */
package com.ralvevio.kline.entity;

public interface IMACD {
    float getDif();

    float getDea();

    float getMacd();
}
