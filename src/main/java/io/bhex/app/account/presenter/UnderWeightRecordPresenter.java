package io.bhex.app.account.presenter;

import java.util.ArrayList;
import java.util.List;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.sdk.captain.CaptainApi;
import io.bhex.sdk.captain.bean.UnderWeightRecordResponse;

//减仓记录: 20 a page, the next page after the last record held
public class UnderWeightRecordPresenter extends BasePresenter<UnderWeightRecordPresenter.RecordUI> {

    public interface RecordUI extends AppUI {
        void showRecordList(List<UnderWeightRecordResponse.ArrayBean> arrayBeans);

        void loadComplete();

        void loadEnd();

        void loadFailed();
    }

    private List<UnderWeightRecordResponse.ArrayBean> records = new ArrayList<>();

    public void loadMore(boolean isLoadMore) {
        getRecord(isLoadMore);
    }

    public void getRecord(final boolean isLoadMore) {
        // A refresh, or a load-more with nothing held yet, asks with an empty id for the first
        // page. Otherwise it asks from the id of the last record held.
        String fromId = isLoadMore && !records.isEmpty() ? records.get(records.size() - 1).getId() : "";
        CaptainApi.getUnderWeightRecords(fromId, UISafeKeeper.guard(getUI(), new SimpleResponseListener<UnderWeightRecordResponse>() {
            @Override
            public void onSuccess(UnderWeightRecordResponse response) {
                // On failure the held records stay, and the list is told the load failed.
                if (!CodeUtils.isSuccess(response, true) || response.getArray() == null) {
                    getUI().loadFailed();
                    return;
                }
                // A refresh starts a new list instead of appending to the old one.
                if (!isLoadMore) {
                    records = new ArrayList<>();
                }
                records.addAll(response.getArray());
                getUI().showRecordList(records);
                // A page of fewer than 20 records ends paging. A full page of 20 allows one more
                // request, which may come back empty and then end paging.
                if (response.getArray().size() < 20) {
                    getUI().loadEnd();
                } else {
                    getUI().loadComplete();
                }
            }
        }));
    }
}
