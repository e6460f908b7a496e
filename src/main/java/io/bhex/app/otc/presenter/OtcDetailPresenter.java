package io.bhex.app.otc.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.app.utils.IntentUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.sdk.otc.OtcAdsApi;
import io.bhex.sdk.otc.OtcOrderApi;
import io.bhex.sdk.otc.OtcUserApi;
import io.bhex.sdk.otc.bean.OtcCreateOrderRequestBean;
import io.bhex.sdk.otc.bean.OtcItemSimpleResponse;
import io.bhex.sdk.otc.bean.OtcListResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import io.bhex.sdk.otc.bean.OtcUserInfo;
import io.bhex.sdk.trade.AssetApi;
import io.bhex.sdk.trade.bean.AssetListResponse;

/**
 * An ad of another trader and an order on it: its current price and what is left, the user's
 * balance of its token (to sell), whether the user needs the fund password, and the order,
 * whose screen opens once it is placed. A refused order has the price fetched again.
 */
public class OtcDetailPresenter extends BasePresenter<OtcDetailPresenter.OtcDetailUI> {

    /**
     * What the ad screen is told; updateAssettByToken gets the free balance as the server's
     * string, or "0" when the user holds none of the token.
     */
    public interface OtcDetailUI extends AppUI {
        void showIsShowRiskTips(boolean isShow);

        void needRefreshOtcDetail();

        void showOtcDetail(OtcItemSimpleResponse data);

        void showOtcUserInfo(OtcUserInfo otcUserInfo);

        void updateAssettByToken(OtcListResponse.OtcItemBean itemBean, String free);
    }

    @Override
    public void onUIReady(BaseCoreActivity act, OtcDetailUI ui) {
        super.onUIReady(act, ui);
        // Asked once, when the screen is ready, not again on each resume.
        OtcUserApi.getOtcUserInfo(UISafeKeeper.guard(getUI(), new SimpleResponseListener<OtcUserInfo>() {
            @Override
            public void onSuccess(OtcUserInfo response) {
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showOtcUserInfo(response);
                }
            }
        }));
    }

    public void getOtcDetail(OtcListResponse.OtcItemBean itemBean) {
        // Only the ad's id is sent; calling this again fetches the ad anew, as a refused order
        // does.
        OtcAdsApi.getItemInfo(itemBean.getId(), UISafeKeeper.guard(getUI(), new SimpleResponseListener<OtcItemSimpleResponse>() {
            @Override
            public void onSuccess(OtcItemSimpleResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showOtcDetail(response);
                }
            }
        }));
    }

    /** The user's free balance of the ad's token ("0" without one). */
    public void getAvaliableAsset(final OtcListResponse.OtcItemBean itemBean) {
        AssetApi.RequestAssetList(UISafeKeeper.guard(getUI(), new SimpleResponseListener<AssetListResponse>() {
            @Override
            public void onSuccess(AssetListResponse response) {
                // A failed answer or a null balance list tells the screen nothing, so the balance
                // shown stays as it was.
                if (CodeUtils.isSuccess(response) && response.getBalance() != null) {
                    String free = "0";
                    // There is no break, so if the token appears more than once the last entry
                    // wins; with no entry the balance stays "0".
                    for (AssetListResponse.BalanceBean balance : response.getBalance()) {
                        if (itemBean.getTokenId().equals(balance.getTokenId())) {
                            free = balance.getFree();
                        }
                    }
                    getUI().updateAssettByToken(itemBean, free);
                }
            }
        }));
    }

    public void createOtcOrder(final boolean isBuy, OtcCreateOrderRequestBean requestBean) {
        OtcOrderApi.createOrder(requestBean, UISafeKeeper.guard(getUI(), new SimpleResponseListener<OtcOrderInfoResponse>() {
            @Override
            public void onBefore() {
                // Shown before the request and dismissed in onFinish, whatever the answer.
                getUI().showProgressDialog("", "");
            }

            @Override
            public void onFinish() {
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(OtcOrderInfoResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    // The order screen opens with the new order's id, and this screen closes so
                    // Back does not return to the ad.
                    IntentUtils.goOtcBuySellPay(a(), isBuy, response.getId());
                    a().finish();
                } else {
                    // A refused order keeps this screen open, and the ad is fetched again because
                    // its price or amount may have changed.
                    getUI().needRefreshOtcDetail();
                }
            }
        }));
    }
}
