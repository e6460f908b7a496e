/*
 * Read-only view of one chart bar: open, close, high, low and volume, six numbered MA values plus
 * getMANPrice, and getMb, getUp, getDn.
 */
package com.ralvevio.kline.entity;

public interface ICandle {
    float getOpenPrice();

    float getClosePrice();

    float getHighPrice();

    float getLowPrice();

    float getVolume();

    float getMA1Price();

    float getMA2Price();

    float getMA3Price();

    float getMA4Price();

    float getMA5Price();

    float getMA6Price();

    float getMANPrice();

    float getMb();

    float getUp();

    float getDn();
}
