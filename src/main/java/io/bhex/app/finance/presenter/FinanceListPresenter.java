package io.bhex.app.finance.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.sdk.finance.FinanceApi;
import io.bhex.sdk.finance.bean.FinanceBean;
import io.bhex.sdk.finance.bean.FinanceListResponse;

import java.util.List;

/**
 * Loads the finance products when the list is ready.
 */
public class FinanceListPresenter extends BasePresenter<FinanceListPresenter.FinanceListUI> {

    public interface FinanceListUI extends AppUI {
        void showProducts(List<FinanceBean> products);
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, FinanceListUI ui) {
        super.onUIReady(activity, ui);
        // The products are asked for once, when the UI is ready; nothing here reloads them.
        FinanceApi.RequestFinanceList(UISafeKeeper.guard(getUI(), new SimpleResponseListener<FinanceListResponse>() {
            @Override
            public void onSuccess(FinanceListResponse response) {
                // A failed answer leaves the list as it was.
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showProducts(response.getArray());
                }
            }
        }));
    }
}
