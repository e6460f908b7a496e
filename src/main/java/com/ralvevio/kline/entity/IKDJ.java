/*
 * Three float getters for one bar's KDJ indicator values.
 */
package com.ralvevio.kline.entity;

public interface IKDJ {
    float getK();

    float getD();

    float getJ();
}
