/*
 * Fetches one loan record by loan id and shows it on the repay detail screen. queryLoanRecord
 * filters only by loan_id, with an empty token id, status 1 and a limit of 20. Only the first
 * returned record goes to showCurrentLoanRecord. A null or empty list, an error code or a failed
 * request leaves the screen unchanged.
 */
package io.bhex.app.margin.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.trade.margin.MarginApi;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordRequest;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

import java.util.List;

public class MarginRepayDetailPresenter extends BasePresenter<MarginRepayDetailPresenter.MarginRepayDetailUI> {

    /**
     * No login or connectivity check is made before the request is sent.
     */
    public void queryLoanRecord(String loan_id){
        QueryLoanRecordRequest request = new QueryLoanRecordRequest();
        request.token_id = "";
        request.loan_id = loan_id;
        request.status = 1;
        request.limit = 20;


        MarginApi.RequestLoanHistory(request, new SimpleResponseListener<QueryLoanRecordResponse>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(QueryLoanRecordResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    List<QueryLoanRecordResponse.DataBean> array =  response.getArray();
                    if(array != null && array.size() > 0){
                        getUI().showCurrentLoanRecord(array.get(0));
                    }
                }
            }
        });
    }

    /**
     * Implemented by the screen that shows a single loan's details.
     */
    public interface MarginRepayDetailUI extends AppUI {
        void showCurrentLoanRecord (QueryLoanRecordResponse.DataBean record);
    }
}
