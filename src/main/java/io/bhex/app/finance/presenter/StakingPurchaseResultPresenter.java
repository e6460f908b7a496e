package io.bhex.app.finance.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.sdk.finance.FinanceApi;
import io.bhex.sdk.finance.bean.RepaymentScheduleResponse;
import io.bhex.sdk.finance.bean.StakingPurchaseResultResponse;

import java.util.List;

/**
 * The order a purchase made, then that order's repayment schedule.
 */
public class StakingPurchaseResultPresenter extends BasePresenter<StakingPurchaseResultPresenter.StakingPurchaseResultUI> {

    public interface StakingPurchaseResultUI extends AppUI {

        void showPurchaseResult(StakingPurchaseResultResponse subscribeResult);

        void updateRepaymentSchedule(List<RepaymentScheduleResponse.SchedulesBean> repaymentSchedules);
    }

    /**
     * The two requests run in sequence because the schedule needs the orderId from the first
     * answer.
     */
    public void getSubscribeResult(final String productId, String transferId) {
        FinanceApi.RequestStakingSubscribeResult(productId, transferId, UISafeKeeper.guard(getUI(), new SimpleResponseListener<StakingPurchaseResultResponse>() {
            @Override
            public void onSuccess(StakingPurchaseResultResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showPurchaseResult(response);
                    // Asked for only after the result succeeds. If this request fails, the result
                    // stays shown without a schedule.
                    FinanceApi.RequestRepaymentSchedule(productId, response.getOrderId(), UISafeKeeper.guard(getUI(), new SimpleResponseListener<RepaymentScheduleResponse>() {
                        @Override
                        public void onSuccess(RepaymentScheduleResponse schedule) {
                            if (CodeUtils.isSuccess(schedule, true)) {
                                getUI().updateRepaymentSchedule(schedule.getSchedules());
                            }
                        }
                    }));
                }
            }
        }));
    }
}
