package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.ArrayList;

/**
 * A symbol's latest trades, newest first.
 */
public class DealPriceBean extends BaseResponse {
    /**
     * Has no initial value or setter, so it is null when the reply has no array.
     */
    private ArrayList<DealPriceItem> array;

    public ArrayList<DealPriceItem> getArray() {
        return array;
    }
}
