/*
 * Float getters for up to three WR lines of one bar.
 */
package com.ralvevio.kline.entity;

public interface IWR {
    float getR();

    float getR2();

    float getR3();
}
