/*
 * Loads the repay records of one loan order and hands them to the attached screen.
 * queryRepayRecord checks connectivity, then sends a single request with an empty token id and a
 * limit of 500. On a success code it passes the response list, as is, to showRepayRecords. There
 * is no paging, so this method never asks for more than those 500 records.
 */
package io.bhex.app.margin.presenter;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.trade.margin.MarginApi;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordRequest;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;

import java.util.List;

public class LoanRecordDetailPresenter extends BasePresenter<LoanRecordDetailPresenter.LoanRecordDetailUI> {


    public void queryRepayRecord(String loan_order_id){
        // When offline only a toast is shown; no request is sent and no UI callback follows.
        if (!NetWorkStatus.isConnected(getActivity())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));
            return;
        }

        QueryRepayRecordRequest request = new QueryRepayRecordRequest();

        request.token_id = "";
        request.loan_order_id = loan_order_id;
        request.limit = 500;

        MarginApi.RequestRepayHistory(request, new SimpleResponseListener<QueryRepayRecordResponse>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(QueryRepayRecordResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    // The list goes to the screen without a null or empty check, so the screen
                    // must accept both.
                    List<QueryRepayRecordResponse.DataBean> array = response.getArray();
                    getUI().showRepayRecords(array);

                }
            }
        });
    }

    /**
     * Implemented by the screen that lists one loan's repay records.
     */
    public interface LoanRecordDetailUI extends AppUI {
        void showRepayRecords(List<QueryRepayRecordResponse.DataBean> records);
    }
}
