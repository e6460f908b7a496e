/*
 * Carries a delivery-contract order list: setArray stores the list reference as given and getArray
 * returns it, null until set.
 */
package io.bhex.sdk.trade.futures.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.ArrayList;

/**
 * Description：交割合约订单列表返回bean
 */
public class DeliveryOrderResponse extends BaseResponse {

    private ArrayList<DeliveryOrder> array;

    public ArrayList<DeliveryOrder> getArray() {
        return array;
    }

    public void setArray(ArrayList<DeliveryOrder> array) {
        this.array = array;
    }

}
