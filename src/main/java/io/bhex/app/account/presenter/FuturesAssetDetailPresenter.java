package io.bhex.app.account.presenter;

import java.util.ArrayList;
import java.util.List;

import io.bhex.app.base.BaseListFreshPresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.trade.AssetApi;
import io.bhex.sdk.trade.bean.AssetRecordResponse;

//合约资产流水: the token's records, 20 a page, the next page after the last record held
public class FuturesAssetDetailPresenter extends BaseListFreshPresenter<FuturesAssetDetailPresenter.FuturesAssetDetailUI> {

    private List<AssetRecordResponse.RecordBean> currentOrders = new ArrayList<>();

    @Override
    public void getData(final boolean isLoadMore) {
        // When logged out, nothing is requested. A load-more already in progress is closed so its
        // spinner stops.
        if (!UserInfo.isLogin()) {
            if (isLoadMore) {
                getUI().loadMoreComplete();
            }
            return;
        }
        // Loading more passes the id of the last record held; an empty id asks for the first page.
        // A load-more on an empty list also asks for the first page, and its records are appended.
        String fromId = isLoadMore && !currentOrders.isEmpty() ? currentOrders.get(currentOrders.size() - 1).getId() : "";
        AssetApi.RequestFuturesAssetDetail(getUI().getToken(), fromId, UISafeKeeper.guard(getUI(), new SimpleResponseListener<AssetRecordResponse>() {
            @Override
            public void onSuccess(AssetRecordResponse response) {
                // A failed answer, or one without an array, ends the load as failed and leaves the
                // list unchanged.
                if (!CodeUtils.isSuccess(response, true) || response.getArray() == null) {
                    getUI().loadMoreFailed();
                    return;
                }
                if (!isLoadMore) {
                    currentOrders = new ArrayList<>();
                }
                currentOrders.addAll(response.getArray());
                getUI().showOrders(currentOrders);
                // A page with fewer than 20 records is the last one. For example, 20 records means
                // more may follow, and 7 means the end.
                if (response.getArray().size() < 20) {
                    getUI().loadEnd();
                } else {
                    getUI().loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failed refresh shows nothing. Only a failed load-more is reported.
                if (isLoadMore) {
                    getUI().loadMoreFailed();
                }
            }
        }));
    }

    public interface FuturesAssetDetailUI extends BaseListFreshPresenter.BaseListFreshUI {
        String getToken();

        void showOrders(List<AssetRecordResponse.RecordBean> orders);
    }
}
