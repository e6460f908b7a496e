/*
 * Holds a list of TradableBean entries on top of BaseResponse; getArray returns null until
 * setArray has stored a list.
 */
package io.bhex.sdk.trade.futures.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * @description: 可开数量信息返回
 */
public class TradableBeanResponse extends BaseResponse {

    private List<TradableBean> array;

    public List<TradableBean> getArray() {
        return array;
    }

    public void setArray(List<TradableBean> array) {
        this.array = array;
    }
}
