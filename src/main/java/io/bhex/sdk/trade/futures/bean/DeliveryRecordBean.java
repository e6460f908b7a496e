/*
 * Models one settlement entry with its id, time, status, symbol id and name, and an indices value,
 * each a private string behind a getter and setter with no checks.
 */
package io.bhex.sdk.trade.futures.bean;

public class DeliveryRecordBean {

    /**
     * indices is a single string, not a collection, and the class does no splitting or parsing of
     * it.
     */
    private String indices;
    private String settlementId;
    /**
     * settlementTime is text and is returned as set; converting it to a date is left to the
     * caller.
     */
    private String settlementTime;
    private String status;
    private String symbolId;
    private String symbolName;

    public String getIndices() {
        return indices;
    }

    public String getSettlementId() {
        return settlementId;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public String getStatus() {
        return status;
    }

    public String getSymbolId() {
        return symbolId;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public void setIndices(String indices) {
        this.indices = indices;
    }

    public void setSettlementId(String settlementId) {
        this.settlementId = settlementId;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSymbolId(String symbolId) {
        this.symbolId = symbolId;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }
}
