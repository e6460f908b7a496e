package io.bhex.sdk.trade.margin;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.trade.TradeApi;
import io.bhex.sdk.trade.bean.OpenOrderRequest;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;
import io.bhex.sdk.trade.margin.bean.MarginFundingCrossResponse;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;
import io.bhex.sdk.trade.margin.bean.MarginUserInterestResponse;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordRequest;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordRequest;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;

/**
 * The margin endpoints: token config, interest, what can be borrowed, the margin account's
 * balances, loans and repayments. All are POSTs through the shared HttpUtils.
 */
public class MarginApi {

    /** Repays the given quantity of a loan (repayLoanOrder's repayType). */
    public static final int REPAY_TYPE_QUANTITY = 1;

    /**
     * Config of one margin token, or of all when tokenId is empty.
     */
    public static void getMarginTokenConfig(String tokenId, SimpleResponseListener<MarginTokenConfigResponse> listener) {
        // An empty tokenId asks for every margin token's config in one answer.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MARGIN_TOKEN_CONFIG)
                .addParam("token_id", tokenId)
                .build();
        HttpUtils.getInstance().request(params, MarginTokenConfigResponse.class, listener);
    }

    /**
     * The interest rate of a token at the user's level.
     */
    public static void getMarginUserLevelInterest(String tokenId, SimpleResponseListener<MarginUserInterestResponse> listener) {
        // The rate depends on the user's level, so it is asked per user, not taken from the token
        // config.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MARGIN_USER_LEVEL_INTEREST)
                .addParam("token_id", tokenId)
                .build();
        HttpUtils.getInstance().request(params, MarginUserInterestResponse.class, listener);
    }

    /**
     * What the user has borrowed of a token and can still borrow.
     */
    public static void getMarginFundingCross(String tokenId, SimpleResponseListener<MarginFundingCrossResponse> listener) {
        // Both the borrowed and the still-borrowable amounts of the one token come in one answer.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MARGIN_FUNDING_CROSS)
                .addParam("token_id", tokenId)
                .build();
        HttpUtils.getInstance().request(params, MarginFundingCrossResponse.class, listener);
    }

    /**
     * The margin account's balance of a token.
     */
    public static void RequestTokenIdAsset(String tokenId, SimpleResponseListener<MarginAccountAssetResponse> listener) {
        // Margin-account balance only; the spot balance of the same token comes from a different
        // endpoint.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MARGIN_ACCOUNT_ASSET)
                .addParam("token_id", tokenId)
                .build();
        HttpUtils.getInstance().request(params, MarginAccountAssetResponse.class, listener);
    }

    /**
     * 借币: borrows amount of the token into the margin account.
     */
    public static void createLoanOrder(String tokenId, String amount, SimpleResponseListener<ResultResponse> listener) {
        // client_order_id is the current time in milliseconds and is made anew on every call.
        // Calling again therefore sends a new request, not a repeat of the last one. amount goes
        // out as loan_amount, unparsed text.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MARGIN_LOAN)
                .addParam("client_order_id", String.valueOf(System.currentTimeMillis()))
                .addParam("token_id", tokenId)
                .addParam("loan_amount", amount)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    /**
     * Loan records: one loan (loan_id), the open ones (status 1) or all (status 2), newest first,
     * paged after from_loan_id.
     */
    public static void RequestLoanHistory(QueryLoanRecordRequest request, SimpleResponseListener<QueryLoanRecordResponse> listener) {
        // Every request field is sent as it stands, including limit, the page size. from_loan_id
        // is the last loan id already held, and loan_id narrows the result to one loan.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MARGIN_LOAN_HISTORY)
                .addParam("token_id", request.token_id)
                .addParam("loan_id", request.loan_id)
                .addParam("status", request.status)
                .addParam("from_loan_id", request.from_loan_id)
                .addParam("limit", request.limit)
                .build();
        HttpUtils.getInstance().request(params, QueryLoanRecordResponse.class, listener);
    }

    /**
     * 还币: repays tokenQty of a loan order (repayType REPAY_TYPE_QUANTITY).
     */
    public static void repayLoanOrder(int repayType, String loanOrderId, String tokenId, String tokenQty, SimpleResponseListener<ResultResponse> listener) {
        // repayType goes out as a number; with REPAY_TYPE_QUANTITY, repay_amount is the tokenQty
        // to pay back. client_order_id is a fresh millisecond time on each call, so a second call
        // is a second repayment.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MARGIN_REPAY)
                .addParam("client_order_id", String.valueOf(System.currentTimeMillis()))
                .addParam("repay_type", repayType)
                .addParam("loan_order_id", loanOrderId)
                .addParam("token_id", tokenId)
                .addParam("repay_amount", tokenQty)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    /**
     * Repays the whole of a loan order.
     */
    public static void RequestRepayAll(String tokenId, String loanOrderId, SimpleResponseListener<ResultResponse> listener) {
        // No amount is sent; the server repays the whole loan order. client_order_id is a fresh
        // millisecond time, as in the other write calls.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MARGIN_REPAY_ALL)
                .addParam("client_order_id", String.valueOf(System.currentTimeMillis()))
                .addParam("token_id", tokenId)
                .addParam("loan_order_id", loanOrderId)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    /**
     * Repayment records, of one loan order or of all ("0"), newest first, paged after
     * from_repay_id.
     */
    public static void RequestRepayHistory(QueryRepayRecordRequest request, SimpleResponseListener<QueryRepayRecordResponse> listener) {
        // A loan_order_id of "0" asks for the repayments of every loan order. from_repay_id is the
        // last repayment id already held, and limit bounds the page.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MARGIN_REPAY_HISTORY)
                .addParam("token_id", request.token_id)
                .addParam("loan_order_id", request.loan_order_id)
                .addParam("from_repay_id", request.from_repay_id)
                .addParam("limit", request.limit)
                .build();
        HttpUtils.getInstance().request(params, QueryRepayRecordResponse.class, listener);
    }


    /**
     * 杠杆当前委托
     */
    public static void RequestOpenOrders(OpenOrderRequest request, SimpleResponseListener<OpenOrderResponse> listener) {
        // Uses the spot list builder, so the filter keys (side, type, from_order_id) match the
        // spot list; only the url differs.
        HttpUtils.getInstance().request(TradeApi.orderListParams(Urls.API_MARGIN_ORDER_OPEN_ORDERS, request).build(),
                OpenOrderResponse.class, listener);
    }

    /**
     * 杠杆历史委托
     */
    public static void RequestHistoryEntrustOrders(OpenOrderRequest request, SimpleResponseListener<OpenOrderResponse> listener) {
        // Same shared builder and filter as the open margin orders, with the history url.
        HttpUtils.getInstance().request(TradeApi.orderListParams(Urls.API_MARGIN_ORDER_HISTORY_ORDERS, request).build(),
                OpenOrderResponse.class, listener);
    }

    /**
     * 杠杆历史成交
     */
    public static void RequestHistoryTrades(String fromTradeId, SimpleResponseListener<OrderDealDetailResponse> listener) {
        // fromTradeId is the last trade id already held; each call returns the page after it.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MARGIN_ORDER_TRADES)
                .addParam("from_trade_id", fromTradeId)
                .build();
        HttpUtils.getInstance().request(params, OrderDealDetailResponse.class, listener);
    }

    /**
     * Cancels one margin order by id. Unlike the futures cancel, no type or client id is sent.
     */
    public static void RequestCancelOrder(String orderId, SimpleResponseListener<ResultResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MARGIN_ORDER_CANCEL)
                .addParam("order_id", orderId)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    /**
     * No pair or side is sent, so nothing narrows what is cancelled.
     */
    public static void RequestCancelAllOrders(SimpleResponseListener<ResultResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MARGIN_ORDER_CANCEL_ALL)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }
}
