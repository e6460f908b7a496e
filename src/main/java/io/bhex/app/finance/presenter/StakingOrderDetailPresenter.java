package io.bhex.app.finance.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.sdk.finance.FinanceApi;
import io.bhex.sdk.finance.bean.RepaymentScheduleResponse;

import java.util.List;

/**
 * The repayment schedule of one staking order.
 */
public class StakingOrderDetailPresenter extends BasePresenter<StakingOrderDetailPresenter.StakingOrderDetailUI> {

    public interface StakingOrderDetailUI extends AppUI {

        void updateRepaymentSchedule(List<RepaymentScheduleResponse.SchedulesBean> repaymentSchedules);
    }

    /**
     * The schedule needs both the product and the order id. A failed answer keeps what is shown.
     */
    public void getRepaymentSchedule(String productId, String orderId) {
        FinanceApi.RequestRepaymentSchedule(productId, orderId, UISafeKeeper.guard(getUI(), new SimpleResponseListener<RepaymentScheduleResponse>() {
            @Override
            public void onSuccess(RepaymentScheduleResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().updateRepaymentSchedule(response.getSchedules());
                }
            }
        }));
    }
}
