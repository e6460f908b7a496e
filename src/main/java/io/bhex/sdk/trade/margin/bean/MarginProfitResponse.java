/*
 * Holds profit figures for the margin account as four Strings: two amounts and two rates, one pair
 * under todayProfit names and one under broundProfit names. Rates arrive as Strings too, so this
 * class fixes no scale for them and callers parse them as needed.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class MarginProfitResponse extends BaseResponse {

    private String broundProfit;
    private String broundProfitRate;
    private String todayProfit;
    private String todayProfitRate;

    public String getBroundProfit() {
        return broundProfit;
    }

    public String getBroundProfitRate() {
        return broundProfitRate;
    }

    public String getTodayProfit() {
        return todayProfit;
    }

    public String getTodayProfitRate() {
        return todayProfitRate;
    }

    public void setBroundProfit(String broundProfit) {
        this.broundProfit = broundProfit;
    }

    public void setBroundProfitRate(String broundProfitRate) {
        this.broundProfitRate = broundProfitRate;
    }

    public void setTodayProfit(String todayProfit) {
        this.todayProfit = todayProfit;
    }

    public void setTodayProfitRate(String todayProfitRate) {
        this.todayProfitRate = todayProfitRate;
    }

}
