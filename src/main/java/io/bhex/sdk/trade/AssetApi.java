package io.bhex.sdk.trade;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.trade.bean.AddWithdrawAddressRequest;
import io.bhex.sdk.trade.bean.AddressListResponse;
import io.bhex.sdk.trade.bean.AllAssetResponse;
import io.bhex.sdk.trade.bean.AssetDataResponse;
import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.AssetRecordResponse;
import io.bhex.sdk.trade.bean.CoinplusAssetResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;
import io.bhex.sdk.trade.bean.RateResponse;
import io.bhex.sdk.trade.bean.TwoVerifyBean;

/**
 * The asset endpoints: balances of each account and the rates that value them. All are POSTs
 * through the shared HttpUtils, answered to the given listener.
 */
public class AssetApi {

    /**
     * 总资产: the total and each account's part, valued in one unit.
     */
    public static void RequestAllAsset(SimpleResponseListener<AllAssetResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_ASSET_TOTAL)
                .build();
        HttpUtils.getInstance().request(params, AllAssetResponse.class, listener);
    }

    /**
     * 币币资产列表
     */
    public static void RequestAssetList(SimpleResponseListener<AssetListResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_ASSET_LIST)
                .build();
        HttpUtils.getInstance().request(params, AssetListResponse.class, listener);
    }

    /**
     * 合约资产列表
     */
    public static void RequestFuturesAssetList(SimpleResponseListener<FuturesAssetListResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_FUTURES_ASSET_LIST)
                .build();
        HttpUtils.getInstance().request(params, FuturesAssetListResponse.class, listener);
    }

    /**
     * 期权资产列表
     */
    public static void RequestOptionAssetList(SimpleResponseListener<OptionAssetListResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_OPTION_ASSET_LIST)
                .build();
        HttpUtils.getInstance().request(params, OptionAssetListResponse.class, listener);
    }

    /**
     * 期权持仓
     */
    public static void RequestOptionHoldOrders(SimpleResponseListener<OptionHoldOrderResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_OPTION_HOLD_ORDERS)
                .build();
        HttpUtils.getInstance().request(params, OptionHoldOrderResponse.class, listener);
    }

    /**
     * 理财资产列表
     */
    public static void RequestCoinplusAssetList(SimpleResponseListener<CoinplusAssetResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_FINANCE_ASSET_LIST)
                .build();
        HttpUtils.getInstance().request(params, CoinplusAssetResponse.class, listener);
    }

    /**
     * Rates of the tokens (comma separated) into the targets (comma separated, e.g. "BTC,USD").
     */
    public static void RequestRates(String tokens, String legalCoins, SimpleResponseListener<RateResponse> listener) {
        // Each list is one string. For example, tokens "BTC,ETH" with legalCoins "USD" asks for
        // two rates. These names are camelCase, unlike the snake_case "token_id" of the address
        // calls.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_QUOTE_RATES)
                .addParam("tokens", tokens)
                .addParam("legalCoins", legalCoins)
                .build();
        HttpUtils.getInstance().request(params, RateResponse.class, listener);
    }

    /**
     * The spot balance of one token.
     */
    public static void RequestTokenIdAsset(String tokenId, SimpleResponseListener<AssetDataResponse> listener) {
        // Sent as "tokenId" in camelCase, while the address and record calls send "token_id".
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_ASSET_TOKEN_BALANCE)
                .addParam("tokenId", tokenId)
                .build();
        HttpUtils.getInstance().request(params, AssetDataResponse.class, listener);
    }

    /**
     * The user's withdrawal addresses of a token on a chain.
     */
    public static void RequestAddressListByToken(String tokenId, String chainType, SimpleResponseListener<AddressListResponse> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_ADDRESS_LIST)
                .addParam("token_id", tokenId)
                .addParam("chain_type", chainType)
                .build();
        HttpUtils.getInstance().request(params, AddressListResponse.class, listener);
    }

    /**
     * Adds a withdrawal address, with the second verification the user passed.
     */
    public static void RequestAddWithdrawAddress(AddWithdrawAddressRequest request, SimpleResponseListener<ResultResponse> listener) {
        // The builder stays open so addVerify can add the verification fields before build().
        BParamsBuilder<PostParams> builder = BParamsBuilder.post()
                .url(Urls.API_ADDRESS_ADD)
                .addParam("token_id", request.tokenId)
                .addParam("chain_type", request.chainType)
                .addParam("address", request.address)
                .addParam("address_ext", request.address_ext)
                .addParam("remark", request.addressRemark);
        // Runs before build(), so the verification fields are part of the built params. A null
        // verifyBean adds nothing.
        addVerify(builder, request.verifyBean);
        HttpUtils.getInstance().request(builder.build(), ResultResponse.class, listener);
    }

    /**
     * Same as the three-argument call without verification: only address_id is sent.
     */
    public static void RequestDeleteAddress(String addressId, SimpleResponseListener<ResultResponse> listener) {
        RequestDeleteAddress(addressId, null, listener);
    }

    /**
     * Deletes a withdrawal address; the verification is sent when there is one.
     */
    public static void RequestDeleteAddress(String addressId, TwoVerifyBean verifyBean, SimpleResponseListener<ResultResponse> listener) {
        BParamsBuilder<PostParams> builder = BParamsBuilder.post()
                .url(Urls.API_ADDRESS_DELETE)
                .addParam("address_id", addressId);
        // With a null verifyBean the request carries only address_id.
        addVerify(builder, verifyBean);
        HttpUtils.getInstance().request(builder.build(), ResultResponse.class, listener);
    }

    /**
     * 合约资产流水: one page of the futures account's records of the token, older than fromId
     * (the first page when empty).
     */
    public static void RequestFuturesAssetDetail(String tokenId, String fromId, SimpleResponseListener<AssetRecordResponse> listener) {
        // The page size is fixed at 20. fromId is sent as given, including an empty string.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_FUTURES_ASSET_RECORD)
                .addParam("token_id", tokenId)
                .addParam("from_id", fromId)
                .addParam("limit", 20)
                .build();
        HttpUtils.getInstance().request(params, AssetRecordResponse.class, listener);
    }

    /**
     * Adds all three fields or none, all taken from the same TwoVerifyBean. It changes the builder
     * passed in and returns nothing.
     */
    private static void addVerify(BParamsBuilder<PostParams> builder, TwoVerifyBean verifyBean) {
        if (verifyBean != null) {
            builder.addParam("auth_type", verifyBean.getAuth_type())
                    .addParam("order_id", verifyBean.getOrder_id())
                    .addParam("verify_code", verifyBean.getVerify_code());
        }
    }
}
