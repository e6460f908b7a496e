/*
 * Wraps a list of FinanceBean products; getArray returns the stored list itself, or null if it was
 * never set.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class FinanceListResponse extends BaseResponse {
    private List<FinanceBean> array;

    public List<FinanceBean> getArray() {
        return array;
    }

    public void setArray(List<FinanceBean> array) {
        this.array = array;
    }
}
