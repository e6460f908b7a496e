/*
 * Returns a list of futures positions together with reqSymbolId, a symbol id kept apart from the
 * list; nothing here checks that the entries' symbolId values match it.
 */
package io.bhex.sdk.trade.futures.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * @description: 合约 订单持仓返回
 */
public class FuturesPositionOrderResponse extends BaseResponse {

    private List<FuturesPositionOrder> array;
    private String reqSymbolId;

    public List<FuturesPositionOrder> getArray() {
        return array;
    }

    public String getReqSymbolId() {
        return reqSymbolId;
    }

    public void setArray(List<FuturesPositionOrder> array) {
        this.array = array;
    }

    public void setReqSymbolId(String reqSymbolId) {
        this.reqSymbolId = reqSymbolId;
    }
}
