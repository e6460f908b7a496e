/*
 * Volume-pane view of a bar: open and close prices, volume, and its MA5 and MA10 values; shares
 * open/close signatures with ICandle.
 */
package com.ralvevio.kline.entity;

public interface IVolume {

    float getOpenPrice();

    float getClosePrice();

    float getVolume();

    float getMA5Volume();

    float getMA10Volume();
}
