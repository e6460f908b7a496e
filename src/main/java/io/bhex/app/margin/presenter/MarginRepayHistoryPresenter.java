/*
 * Drives a paged list of repay records filtered by a token the screen chooses. onUIReady loads the
 * first page and loadMore loads the next. getHistoryRecords keeps the loaded records in
 * currentRecords and sends the last record's repay order id as from_repay_id, so each page follows
 * the previous one. It then reports the merged list and whether paging ended, can continue or
 * failed.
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
import io.bhex.sdk.trade.margin.MarginApi;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordRequest;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class MarginRepayHistoryPresenter extends BasePresenter<MarginRepayHistoryPresenter.MarginRepayHistoryUI> {

    /**
     * After a refresh this is the response's own list object, and later pages are appended to it.
     */
    private List<QueryRepayRecordResponse.DataBean> currentRecords;
    /**
     * Page cursor: reset to empty by a refresh, and kept as is when a load-more finds no records
     * loaded.
     */
    protected String fromRepayId;

    public MarginRepayHistoryPresenter(){
        currentRecords = new ArrayList<>();
        fromRepayId = "";
    }

    public void getHistoryRecords(final boolean isLoadMore){
        // Offline, only a toast is shown and no paging callback reaches the screen.
        if (!NetWorkStatus.isConnected(getActivity())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));
            return;
        }

        // paging continues from the last loaded repay order
        if(isLoadMore){
            if(currentRecords != null && !currentRecords.isEmpty()){
                fromRepayId = currentRecords.get(currentRecords.size()-1).getRepayOrderId();
            }
        }else{
            fromRepayId = "";
        }

        QueryRepayRecordRequest request = new QueryRepayRecordRequest();

        request.token_id = getUI().getFilterTokenId();
        request.loan_order_id = "0";
        request.from_repay_id = fromRepayId;
        // Page size 20; onSuccess compares the returned count with the same number.
        request.limit = 20;

        MarginApi.RequestRepayHistory(request, new SimpleResponseListener<QueryRepayRecordResponse>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request ends the load-more state without marking it failed.
                // loadMoreFailed is used only for a non-success code.
                getUI().loadMoreComplete();
            }

            @Override
            public void onSuccess(QueryRepayRecordResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {

                    List<QueryRepayRecordResponse.DataBean> array =  response.getArray();
                    if(array != null){
                        if(isLoadMore){
                            if(array != null){
                                currentRecords.addAll(array);
                            }
                        }else {
                            if(array != null) {
                                currentRecords.clear();
                                // The old list is emptied, then replaced by the response's list
                                // object.
                                currentRecords = array;
                            }
                        }
                        getUI().showRecords(currentRecords);

                        // Example: a page of 7 records ends paging with loadEnd. A full page of 20
                        // keeps load-more open, so one more request is needed to find an empty
                        // page.
                        if(array.size() < 20){
                                getUI().loadEnd();
                        }else {
                            getUI().loadMoreComplete();
                        }

                    }else {
                        getUI().loadMoreComplete();
                    }

                }else {
                    getUI().loadMoreFailed();
                }

            }
        });

    }

    public void loadMore(){
        getHistoryRecords(true);
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, MarginRepayHistoryUI ui) {
        super.onUIReady(activity, ui);

        getHistoryRecords(false);
    }
    
    /**
     * Implemented by the repay history screen, which also supplies the token filter through
     * getFilterTokenId.
     */
    public interface MarginRepayHistoryUI extends AppUI {
        void showRecords(List<QueryRepayRecordResponse.DataBean> records);
        void loadEnd();
        void loadMoreComplete();
        void loadMoreFailed();
        String getFilterTokenId();
    }
}
