package io.bhex.app.finance.presenter;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.finance.FinanceApi;
import io.bhex.sdk.finance.bean.FinanceAssetDetailResponse;
import io.bhex.sdk.finance.bean.FinanceBean;

/**
 * Loads the user's holding in a finance product and redeems from it; after a redemption the
 * holding is loaded again.
 */
public class FinanceRedemptionPresenter extends BasePresenter<FinanceRedemptionPresenter.FinanceRedemptionUI> {

    public interface FinanceRedemptionUI extends AppUI {

        void showAsset(FinanceAssetDetailResponse financeAssetDetailResponse);
    }

    /**
     * productId is the FinanceBean id, as redeem passes it.
     */
    public void getAsset(String productId) {
        FinanceApi.RequestFinanceAssetDetail(productId, UISafeKeeper.guard(getUI(), new SimpleResponseListener<FinanceAssetDetailResponse>() {
            @Override
            public void onSuccess(FinanceAssetDetailResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showAsset(response);
                }
            }
        }));
    }

    /**
     * The amount goes to the server as the entered string, with no checks here.
     */
    public void redeem(final FinanceBean financeBean, String amount) {
        FinanceApi.RequestRedeem(financeBean.getId(), amount, UISafeKeeper.guard(getUI(), new SimpleResponseListener<ResultResponse>() {
            @Override
            public void onSuccess(ResultResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    ToastUtils.showShort(getActivity(), getString(R.string.finance_redeem_success));
                    // The holding is reloaded so the screen shows the balance after the
                    // redemption. A failed redemption leaves the screen unchanged.
                    getAsset(financeBean.getId());
                }
            }
        }));
    }
}
