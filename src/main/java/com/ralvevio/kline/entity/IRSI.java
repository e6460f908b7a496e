/*
 * Float getters for up to three RSI lines of one bar.
 */
package com.ralvevio.kline.entity;

/**
 * RSI 指标
 */
public interface IRSI {
    float getRsi();

    float getRsi2();

    float getRsi3();
}
