/*
 * Joins the candle, MACD, KDJ, RSI, volume and WR getters into one per-bar type, adding nothing
 * itself.
 */
package com.ralvevio.kline.entity;

public interface IKLine extends ICandle, IMACD, IKDJ, IRSI, IVolume, IWR {

}
