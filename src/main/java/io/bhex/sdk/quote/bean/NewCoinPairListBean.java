package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * The exchange's symbol lists: coin pairs (symbol) with the quote tokens their tabs show
 * (customQuoteToken), option pairs with theirs, and the ids of the quote tokens that are explore
 * (new listing) zones.
 */
public class NewCoinPairListBean extends BaseResponse {

    /**
     * All five lists are public fields with no initial value, so each is null when the reply
     * leaves it out.
     */
    public List<CoinPairBean> symbol;
    public List<QuoteTokensBean.TokenItem> customQuoteToken;
    public List<CoinPairBean> optionSymbol;
    public List<QuoteTokensBean.TokenItem> optionQuoteToken;
    public List<String> exploreToken;
}
