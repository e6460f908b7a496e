/*
 * Models a single futures order as returned in a response, with the order fields sitting directly
 * on this BaseResponse subclass rather than inside a list. It tracks identity, symbol and token
 * names, prices, quantities, margin and leverage, liquidation data, status, and a list of FeeBean
 * entries for the order's fees. Everything except the two flags and the fee list is text, and
 * every setter stores its argument as is. Being Serializable, an instance can be written whole,
 * provided the fee list and its FeeBean items serialize as well.
 */
package io.bhex.sdk.trade.futures.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * If BaseResponse is not itself Serializable, Java serialization skips its fields and needs an
 * accessible no-argument constructor in it to rebuild that part on read. No serialVersionUID is
 * declared here, so changing this class's fields changes the derived one.
 */
public class FuturesOrderResponse extends BaseResponse implements Serializable {

    private String accountId;
    private String amount;
    /**
     * avgPrice, executedPrice, price and triggerPrice are four independent texts; nothing here
     * computes one from another, so each must be filled from its own source.
     */
    private String avgPrice;
    private String baseTokenId;
    private String baseTokenName;
    private String clientOrderId;
    private String exchangeId;
    private String executedAmount;
    private String executedOrderId;
    private String executedPrice;
    /**
     * origQty, executedQty and noExecutedQty are set separately, and no method derives or checks
     * one against the others, so reading one tells nothing about the others here.
     */
    private String executedQty;
    /**
     * Null until setFees runs; getFees hands back this same list, so edits through it change the
     * response, and serializing requires the list implementation to be serializable too.
     */
    private List<FeeBean> fees;
    /**
     * Primitive flags default to false when never set, so an unset value reads the same as an
     * explicit false.
     */
    private boolean isClose;
    private boolean isLiquidationOrder;
    private String leverage;
    private String liquidationPrice;
    private String liquidationType;
    private String margin;
    private String noExecutedQty;
    private String orderId;
    private String orgId;
    private String origQty;
    /**
     * planOrderType, priceType, type and side are free text, not enums, so the setters accept any
     * value.
     */
    private String planOrderType;
    private String price;
    private String priceType;
    private String quoteTokenId;
    private String quoteTokenName;
    private String side;

    /**
     * status and statusDesc are both text, with no link kept between them.
     */
    private String status;
    private String statusDesc;
    private String symbolId;
    private String symbolName;
    private String time;
    private String triggerPrice;
    private String type;

    public String getAccountId() {
        return accountId;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public String getBaseTokenId() {
        return baseTokenId;
    }

    public String getBaseTokenName() {
        return baseTokenName;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public String getExecutedAmount() {
        return executedAmount;
    }

    public String getExecutedOrderId() {
        return executedOrderId;
    }

    public String getExecutedPrice() {
        return executedPrice;
    }

    public String getExecutedQty() {
        return executedQty;
    }

    public List<FeeBean> getFees() {
        return fees;
    }

    public String getLeverage() {
        return leverage;
    }

    public String getLiquidationPrice() {
        return liquidationPrice;
    }

    public String getLiquidationType() {
        return liquidationType;
    }

    public String getMargin() {
        return margin;
    }

    public String getNoExecutedQty() {
        return noExecutedQty;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrigQty() {
        return origQty;
    }

    public String getPlanOrderType() {
        return planOrderType;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getQuoteTokenId() {
        return quoteTokenId;
    }

    public String getQuoteTokenName() {
        return quoteTokenName;
    }

    public String getSide() {
        return side;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getSymbolId() {
        return symbolId;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public String getTime() {
        return time;
    }

    public String getTriggerPrice() {
        return triggerPrice;
    }

    public String getType() {
        return type;
    }

    /**
     * The getter name isIsClose, paired with setIsClose, gives the bean property the name isClose,
     * matching the field.
     */
    public boolean isIsClose() {
        return isClose;
    }

    /**
     * Here the accessors are isLiquidationOrder and setLiquidationOrder, so a property-based
     * mapper sees the name liquidationOrder while a field-based one sees isLiquidationOrder;
     * renaming either side changes which key binds.
     */
    public boolean isLiquidationOrder() {
        return isLiquidationOrder;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setBaseTokenId(String baseTokenId) {
        this.baseTokenId = baseTokenId;
    }

    public void setBaseTokenName(String baseTokenName) {
        this.baseTokenName = baseTokenName;
    }

    public void setClientOrderId(String clientOrderId) {
        this.clientOrderId = clientOrderId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setExecutedAmount(String executedAmount) {
        this.executedAmount = executedAmount;
    }

    public void setExecutedOrderId(String executedOrderId) {
        this.executedOrderId = executedOrderId;
    }

    public void setExecutedPrice(String executedPrice) {
        this.executedPrice = executedPrice;
    }

    public void setExecutedQty(String executedQty) {
        this.executedQty = executedQty;
    }

    public void setFees(List<FeeBean> fees) {
        this.fees = fees;
    }

    public void setIsClose(boolean isClose) {
        this.isClose = isClose;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    /**
     * The parameter drops the is prefix, so the assignment needs no this qualifier to reach the
     * field.
     */
    public void setLiquidationOrder(boolean liquidationOrder) {
        isLiquidationOrder = liquidationOrder;
    }

    public void setLiquidationPrice(String liquidationPrice) {
        this.liquidationPrice = liquidationPrice;
    }

    public void setLiquidationType(String liquidationType) {
        this.liquidationType = liquidationType;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public void setNoExecutedQty(String noExecutedQty) {
        this.noExecutedQty = noExecutedQty;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrigQty(String origQty) {
        this.origQty = origQty;
    }

    public void setPlanOrderType(String planOrderType) {
        this.planOrderType = planOrderType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setQuoteTokenId(String quoteTokenId) {
        this.quoteTokenId = quoteTokenId;
    }

    public void setQuoteTokenName(String quoteTokenName) {
        this.quoteTokenName = quoteTokenName;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setSymbolId(String symbolId) {
        this.symbolId = symbolId;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTriggerPrice(String triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    public void setType(String type) {
        this.type = type;
    }

}
