package io.bhex.app.finance.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.app.utils.IntentUtils;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.finance.FinanceApi;
import io.bhex.sdk.finance.bean.FinanceAssetDetailResponse;
import io.bhex.sdk.finance.bean.ProductsBean;
import io.bhex.sdk.finance.bean.StakingSubscribeResponse;

/**
 * Loads a staking product and the user's balance of its token, and buys lots of it; a purchase
 * goes on to its result page.
 */
public class StakingPurchasePresenter extends BasePresenter<StakingPurchasePresenter.StakingPurchaseUI> {

    public interface StakingPurchaseUI extends AppUI {

        void showFinanceDetail(ProductsBean financeProductInfo);

        void updateAssettByToken(ProductsBean financeBean, String available);
    }

    /**
     * The product first, then (logged in) the balance of its token.
     */
    public void getFinanceDetail(final String productId) {
        FinanceApi.RequestStakingProductDetail(productId, UISafeKeeper.guard(getUI(), new SimpleResponseListener<ProductsBean>() {
            @Override
            public void onSuccess(ProductsBean response) {
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showFinanceDetail(response);
                    if (UserInfo.isLogin()) {
                        // The balance follows the product because it uses the product's id.
                        // Logged-out users see no balance.
                        getBalance(response);
                    }
                }
            }
        }));
    }

    private void getBalance(final ProductsBean product) {
        FinanceApi.RequestFinanceAssetDetail(product.getProductId(), UISafeKeeper.guard(getUI(), new SimpleResponseListener<FinanceAssetDetailResponse>() {
            @Override
            public void onSuccess(FinanceAssetDetailResponse response) {
                // A failed answer or a missing balance leaves the shown amount unchanged.
                if (CodeUtils.isSuccess(response, true) && response.getBalance() != null) {
                    getUI().updateAssettByToken(product, response.getBalance().getFree());
                }
            }
        }));
    }

    /**
     * Buys lots of the product; on success the result page takes the place of this screen.
     */
    public void purchase(final ProductsBean product, String lots) {
        // The lots go as the entered string, with no checks here.
        FinanceApi.RequestStakingSubscribe(product.getProductId(), lots, UISafeKeeper.guard(getUI(), new SimpleResponseListener<StakingSubscribeResponse>() {
            @Override
            public void onSuccess(StakingSubscribeResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    // The transferId is what the result page uses to find the new order.
                    IntentUtils.goStakingPurchaseResult(getActivity(), product.getProductId(), response.getTransferId());
                    // The purchase screen is closed, so going back from the result page skips it.
                    getActivity().finish();
                }
            }
        }));
    }
}
