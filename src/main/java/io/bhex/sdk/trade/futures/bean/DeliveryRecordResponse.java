/*
 * Wraps a list of DeliveryRecordBean items alongside whatever BaseResponse holds; the array field
 * stays null until setArray runs.
 */
package io.bhex.sdk.trade.futures.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.ArrayList;

public class DeliveryRecordResponse extends BaseResponse {

    private ArrayList<DeliveryRecordBean> array;

    public ArrayList<DeliveryRecordBean> getArray() {
        return array;
    }

    public void setArray(ArrayList<DeliveryRecordBean> array) {
        this.array = array;
    }
}
