/*
 * Drives a paged list of loan records and loads the token list used to filter it. onUIReady loads
 * the first page and the margin token config, and loadMore asks for the next page.
 * getHistoryRecords keeps the records gathered so far in currentRecords and sends the last
 * record's order id as the page cursor. The screen supplies the token filter and receives the
 * merged list plus a paging state: end, complete or failed.
 */
package io.bhex.app.margin.presenter;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.trade.margin.MarginApi;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordRequest;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class MarginLoanHistoryPresenter extends BasePresenter<MarginLoanHistoryPresenter.MarginLoanHistoryUI> {

    /**
     * Records shown so far. After a refresh this points at the response's own list object, and
     * later pages are appended to it.
     */
    private List<QueryLoanRecordResponse.DataBean> currentRecords;
    /**
     * Cursor sent as from_loan_id; a refresh resets it to empty.
     */
    protected String fromLoanId;

    public MarginLoanHistoryPresenter(){
        currentRecords = new ArrayList<>();
        fromLoanId = "";
    }

    /**
     * false reloads from the start and replaces the list; true appends the next page. Example:
     * with 20 records loaded whose last has order id X, a load-more sends from_loan_id X. If the
     * list is empty, the previous cursor is kept.
     */
    public void getHistoryRecords(final boolean isLoadMore){
        // Offline, only a toast is shown and no paging callback reaches the screen.
        if (!NetWorkStatus.isConnected(getActivity())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));
            return;
        }

        // paging continues from the last loaded loan order
        if(isLoadMore){
            if(currentRecords != null && !currentRecords.isEmpty()){
                fromLoanId = currentRecords.get(currentRecords.size()-1).getLoanOrderId();
            }
        }else{
            fromLoanId = "";
        }

        QueryLoanRecordRequest request = new QueryLoanRecordRequest();

        // The filter is read from the screen on every request, so a refresh after the user changes
        // it starts the list over for the new token.
        request.token_id = getUI().getFilterTokenId();
        request.loan_id = "0";
        request.status = 2;
        request.from_loan_id = fromLoanId;
        request.limit = 20;

        MarginApi.RequestLoanHistory(request, new SimpleResponseListener<QueryLoanRecordResponse>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getUI().loadMoreComplete();
            }

            @Override
            public void onSuccess(QueryLoanRecordResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {

                    List<QueryLoanRecordResponse.DataBean> array =  response.getArray();
                    // A null list on a success code leaves the records untouched and only ends the
                    // load-more state.
                    if(array != null) {
                        if(isLoadMore){
                            if(array != null){
                                currentRecords.addAll(array);
                            }
                        }else {
                            if(array != null) {
                                currentRecords.clear();
                                // The old list is emptied, then replaced by the response's own
                                // list object.
                                currentRecords = array;
                            }
                        }
                        getUI().showRecords(currentRecords);

                        // A page shorter than the limit of 20 is taken as the last one. For
                        // example, 13 records gives loadEnd, while exactly 20 keeps load-more
                        // open, so one more request is needed to reach an empty page.
                        if(array.size() < 20){
                            getUI().loadEnd();
                        }else {
                            getUI().loadMoreComplete();
                        }

                    }else {
                        getUI().loadMoreComplete();
                    }

                }else {
                    // Only a non-success code marks the load as failed; a network error
                    // ends the load-more in onError.
                    getUI().loadMoreFailed();
                }

            }
        });

    }

    public void getMarginTokenConfig(){
        // Skipped when logged out. A progress dialog is shown in onBefore and dismissed in
        // onFinish.
        if(!UserInfo.isLogin()){
            return;
        }

        MarginApi.getMarginTokenConfig("", new SimpleResponseListener<MarginTokenConfigResponse>() {

            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("","");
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

                    List<MarginTokenConfigResponse.MarginToken> array =  response.getArray();

                    // Only a non-empty token list reaches updateMarginTokenConfig.
                    if(array != null  && array.size() > 0){
                        getUI().updateMarginTokenConfig(array);
                    }
                }
            }
        });
    }

    public void loadMore(){
        getHistoryRecords(true);
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, MarginLoanHistoryUI ui) {
        super.onUIReady(activity, ui);

        // Both requests start at once and neither waits for the other, so the first page uses
        // whatever filter the screen reports at this point.
        getHistoryRecords(false);
        getMarginTokenConfig();
    }
    
    /**
     * Implemented by the loan history screen. loadEnd, loadMoreComplete and loadMoreFailed report
     * the paging state after each request.
     */
    public interface MarginLoanHistoryUI extends AppUI {
        void showRecords(List<QueryLoanRecordResponse.DataBean> records);
        void loadEnd();
        void loadMoreComplete();
        void loadMoreFailed();
        String getFilterTokenId();

        void updateMarginTokenConfig(List<MarginTokenConfigResponse.MarginToken> marginTokenList);
    }
}
