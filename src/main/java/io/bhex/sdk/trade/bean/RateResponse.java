package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;
import java.util.Map;

/**
 * Valuation rates: for each token, what one unit is worth in each asked target (BTC, USDT,
 * legal money codes such as USD or CNY).
 */
public class RateResponse extends BaseResponse {

    public List<RateBean> data;

    public static class RateBean {
        public String token;
        /**
         * Maps a target code to a rate as text; e.g. "USDT" → "100" means one unit of token is
         * worth 100 USDT.
         */
        public Map<String, String> rates;
    }
}
