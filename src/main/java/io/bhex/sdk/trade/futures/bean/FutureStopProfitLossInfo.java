/*
 * Holds the stop-loss and take-profit settings of one position. The two sides mirror each other:
 * each has an on/off flag, a close-order type code, a trigger-condition code, a price and a plan
 * order id, and both share symbolId and isLong. Values are only stored and returned; no code is
 * checked and no field is tied to another, so a disabled side may still carry a price.
 */
package io.bhex.sdk.trade.futures.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class FutureStopProfitLossInfo extends BaseResponse {

    /**
     * A String rather than a boolean, so callers compare text; no allowed values are enforced
     * here.
     */
    private String isLong;
    // 是否开启止损功能
    private boolean stopLoss;
    // 止损 委托报单类型 1：LIMIT限价单；2：PRICE
    // 市价单
    private int stopLossCloseType;
    /**
     * Stored apart from the stopLoss flag, so it may be set or null whichever way the flag points.
     */
    private String stopLossPlanOrderId;
    // 止损委托价格
    private String stopLossPrice;
    // 止损 触发类型 1：LAST_PRICE最新价；2：INDEX_PRICE
    // 指数价格
    private int stopLossTriggerConditionType;
    // 是否开启止盈功能
    private boolean stopProfit;
    // 止盈 委托报单类型 1：LIMIT限价单；2：PRICE
    // 市价单
    private int stopProfitCloseType;
    /**
     * Take-profit counterpart of stopLossPlanOrderId, likewise not tied to the stopProfit flag.
     */
    private String stopProfitPlanOrderId;
    // 止盈委托价格
    private String stopProfitPrice;
    // 止盈 触发类型 1：LAST_PRICE最新价；2：INDEX_PRICE
    // 指数价格
    private int stopProfitTriggerConditionType;
    /**
     * One symbol per instance; the class holds no list of symbols.
     */
    private String symbolId;

    public String getIsLong() {
        return isLong;
    }

    /**
     * Returns 0 if never set, because int fields default to 0, and 0 is neither of the listed
     * close types.
     */
    public int getStopLossCloseType() {
        return stopLossCloseType;
    }

    public String getStopLossPlanOrderId() {
        return stopLossPlanOrderId;
    }

    public String getStopLossPrice() {
        return stopLossPrice;
    }

    /**
     * Also 0 when unset, which matches neither listed trigger type.
     */
    public int getStopLossTriggerConditionType() {
        return stopLossTriggerConditionType;
    }

    public int getStopProfitCloseType() {
        return stopProfitCloseType;
    }

    public String getStopProfitPlanOrderId() {
        return stopProfitPlanOrderId;
    }

    public String getStopProfitPrice() {
        return stopProfitPrice;
    }

    public int getStopProfitTriggerConditionType() {
        return stopProfitTriggerConditionType;
    }

    public String getSymbolId() {
        return symbolId;
    }

    /**
     * False by default, so an instance built without setStopLoss reports stop-loss off.
     */
    public boolean isStopLoss() {
        return stopLoss;
    }

    public boolean isStopProfit() {
        return stopProfit;
    }

    public void setIsLong(String isLong) {
        this.isLong = isLong;
    }

    public void setStopLoss(boolean stopLoss) {
        this.stopLoss = stopLoss;
    }

    public void setStopLossCloseType(int stopLossCloseType) {
        this.stopLossCloseType = stopLossCloseType;
    }

    public void setStopLossPlanOrderId(String stopLossPlanOrderId) {
        this.stopLossPlanOrderId = stopLossPlanOrderId;
    }

    public void setStopLossPrice(String stopLossPrice) {
        this.stopLossPrice = stopLossPrice;
    }

    public void setStopLossTriggerConditionType(int stopLossTriggerConditionType) {
        this.stopLossTriggerConditionType = stopLossTriggerConditionType;
    }

    public void setStopProfit(boolean stopProfit) {
        this.stopProfit = stopProfit;
    }

    public void setStopProfitCloseType(int stopProfitCloseType) {
        this.stopProfitCloseType = stopProfitCloseType;
    }

    public void setStopProfitPlanOrderId(String stopProfitPlanOrderId) {
        this.stopProfitPlanOrderId = stopProfitPlanOrderId;
    }

    public void setStopProfitPrice(String stopProfitPrice) {
        this.stopProfitPrice = stopProfitPrice;
    }

    public void setStopProfitTriggerConditionType(int stopProfitTriggerConditionType) {
        this.stopProfitTriggerConditionType = stopProfitTriggerConditionType;
    }

    public void setSymbolId(String symbolId) {
        this.symbolId = symbolId;
    }
}
