/*
 * Presenter that loads margin token settings and the loans still to be repaid, handing each result
 * to a MarginToRepayUI view. getMarginTokenConfig runs only for a logged-in user and shows a
 * progress dialog while its request is in flight. queryToRepayRecord reads the token filter from
 * the view and asks for up to 500 loan records with status 1. Each callback updates the view only
 * when CodeUtils.isSuccess accepts the response.
 */
package io.bhex.app.margin.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.trade.margin.MarginApi;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordRequest;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

import java.util.List;

public class MarginToRepayPresenter extends BasePresenter<MarginToRepayPresenter.MarginToRepayUI> {

    public void getMarginTokenConfig() {

        // Without a login, nothing is sent, so the view gets no config callback and no progress
        // dialog.
        if (!UserInfo.isLogin()) {
            return;
        }

        MarginApi.getMarginTokenConfig("", new SimpleResponseListener<MarginTokenConfigResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
                // Shown here and dismissed in onFinish below, so the dialog covers only this
                // config request.
                getUI().showProgressDialog("", "");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(MarginTokenConfigResponse response) {
                super.onSuccess(response);

                if (CodeUtils.isSuccess(response, true)) {
                    List<MarginTokenConfigResponse.MarginToken> list = response.getArray();
                    // A null or empty list leaves the view's current config untouched rather than
                    // clearing it.
                    if (list != null && list.size() > 0) {
                        getUI().updateMarginTokenConfig(list);
                    }
                }

            }
        });
    }

    public void queryToRepayRecord() {
        QueryLoanRecordRequest request = new QueryLoanRecordRequest();
        // Only the token filter comes from the view; status 1 and the 500 limit are fixed, and no
        // follow-up request pages past them through from_loan_id.
        request.token_id = getUI().getFilterTokenId();
        request.loan_id = "";
        request.status = 1;
        request.from_loan_id = "";
        request.limit = 500;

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

                    List<QueryLoanRecordResponse.DataBean> list = response.getArray();

                    // Unlike the config path, the list is passed even when null or empty, so the
                    // view must handle both.
                    getUI().showCurrentLoanRecords(list);
                }
            }
        });
    }

    /**
     * Contract the presenter calls back into; getFilterTokenId is read each time a loan query is
     * built.
     */
    public interface  MarginToRepayUI extends AppUI {

        void updateMarginTokenConfig(List<MarginTokenConfigResponse.MarginToken> configs);

        void showCurrentLoanRecords(List<QueryLoanRecordResponse.DataBean> list);

        String getFilterTokenId();
    }
}
