package io.bhex.app.account.presenter;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.captain.CaptainApi;
import io.bhex.sdk.captain.bean.ActivityAssetListResponse;

//减仓: the amount of the token that can be reduced, and the request
public class UnderWeightPresenter extends BasePresenter<UnderWeightPresenter.UnderWeightUI> {

    public interface UnderWeightUI extends AppUI {
        void updateAssetAvail(String availableBalance);

        String getTokenId();
    }

    /**
     * The reducible amount is requested as soon as the UI is ready. The guard ties the callback to
     * that UI.
     */
    @Override
    public void onUIReady(BaseCoreActivity activity, UnderWeightUI ui) {
        super.onUIReady(activity, ui);
        CaptainApi.getUnderWeightAvail(UISafeKeeper.guard(getUI(), new SimpleResponseListener<ActivityAssetListResponse>() {
            @Override
            public void onSuccess(ActivityAssetListResponse response) {
                // A failed response, or one with no array, leaves the shown amount unchanged.
                if (!CodeUtils.isSuccess(response, true) || response.getArray() == null) {
                    return;
                }
                for (ActivityAssetListResponse.BalanceBean bean : response.getArray()) {
                    // Only entries whose token matches the screen's token update the amount. If
                    // several match, the last one wins.
                    if (getUI().getTokenId().equals(bean.getTokenId())) {
                        getUI().updateAssetAvail(bean.getUnderweightAvailable());
                    }
                }
            }
        }));
    }

    public void doUnderWeight(String amount) {
        CaptainApi.doUnderWeight(amount, UISafeKeeper.guard(getUI(), new SimpleResponseListener<ResultResponse>() {
            @Override
            public void onSuccess(ResultResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    ToastUtils.showShort(getString(R.string.string_under_weight_succeed));
                    // The screen closes only on success. On failure it stays open with the entered
                    // amount.
                    getActivity().finish();
                }
            }
        }));
    }
}
