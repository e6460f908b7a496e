package io.bhex.sdk.finance;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.finance.bean.FinanceAssetDetailResponse;
import io.bhex.sdk.finance.bean.FinanceListResponse;
import io.bhex.sdk.finance.bean.ProductsBean;
import io.bhex.sdk.finance.bean.RepaymentScheduleResponse;
import io.bhex.sdk.finance.bean.StakingOrderListResponse;
import io.bhex.sdk.finance.bean.StakingPurchaseResultResponse;
import io.bhex.sdk.finance.bean.StakingSubscribeResponse;

/**
 * The finance and staking endpoints: products, the user's holding and balance of a product,
 * purchases, redemptions and staking orders. All are POSTs through the shared HttpUtils.
 */
public class FinanceApi {

    /**
     * 理财产品列表
     */
    public static void RequestFinanceList(SimpleResponseListener<FinanceListResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_FINANCE_PRODUCT_LIST)
                .build();
        HttpUtils.getInstance().request(params, FinanceListResponse.class, listener);
    }

    /**
     * A product with the user's holding in it (wallet) and balance of its token.
     */
    public static void RequestFinanceAssetDetail(String productId, SimpleResponseListener<FinanceAssetDetailResponse> listener) {
        // The reply joins the holding (what can be redeemed) with the token balance (what a
        // purchase can spend).
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_FINANCE_ASSET_DETAIL)
                .addParam("productId", productId)
                .build();
        HttpUtils.getInstance().request(params, FinanceAssetDetailResponse.class, listener);
    }

    /**
     * 赎回: amount of the product's token back from the holding.
     */
    public static void RequestRedeem(String productId, String amount, SimpleResponseListener<ResultResponse> listener) {
        // amount is a decimal string in the product's token, sent as given with no local check
        // against the holding.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_FINANCE_REDEEM)
                .addParam("productId", productId)
                .addParam("amount", amount)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    /**
     * A staking product, with the lots the user has already subscribed.
     */
    public static void RequestStakingProductDetail(String productId, SimpleResponseListener<ProductsBean> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_STAKING_PRODUCT_DETAIL)
                .addParam("productId", productId)
                .build();
        // The reply is parsed straight into ProductsBean rather than into a wrapping response
        // type.
        HttpUtils.getInstance().request(params, ProductsBean.class, listener);
    }

    /**
     * 申购: buys lots of a staking product.
     */
    public static void RequestStakingSubscribe(String productId, String lots, SimpleResponseListener<StakingSubscribeResponse> listener) {
        // lots is sent as text. The reply's transferId is what RequestStakingSubscribeResult needs
        // afterwards.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_STAKING_SUBSCRIBE)
                .addParam("productId", productId)
                .addParam("lots", lots)
                .build();
        HttpUtils.getInstance().request(params, StakingSubscribeResponse.class, listener);
    }

    /**
     * The order that a purchase's transfer made.
     */
    public static void RequestStakingSubscribeResult(String productId, String transferId, SimpleResponseListener<StakingPurchaseResultResponse> listener) {
        // Pass the transferId from RequestStakingSubscribe's reply together with the same
        // productId.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_STAKING_SUBSCRIBE_RESULT)
                .addParam("productId", productId)
                .addParam("transferId", transferId)
                .build();
        HttpUtils.getInstance().request(params, StakingPurchaseResultResponse.class, listener);
    }

    /**
     * The user's staking orders, newest first: limit of them after fromOrderId ("" for the first page).
     */
    public static void RequestStakingOrders(String fromOrderId, int limit, SimpleResponseListener<StakingOrderListResponse> listener) {
        // For the next page, pass the id of the last order already shown; limit caps the page
        // size.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_STAKING_ORDER_LIST)
                .addParam("fromOrderId", fromOrderId)
                .addParam("limit", limit)
                .build();
        HttpUtils.getInstance().request(params, StakingOrderListResponse.class, listener);
    }

    /**
     * 还款计划: the payouts of an order.
     */
    public static void RequestRepaymentSchedule(String productId, String orderId, SimpleResponseListener<RepaymentScheduleResponse> listener) {
        // orderId comes from the staking order list, and productId from that same order.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_STAKING_REPAYMENT_SCHEDULE)
                .addParam("productId", productId)
                .addParam("orderId", orderId)
                .build();
        HttpUtils.getInstance().request(params, RepaymentScheduleResponse.class, listener);
    }
}
