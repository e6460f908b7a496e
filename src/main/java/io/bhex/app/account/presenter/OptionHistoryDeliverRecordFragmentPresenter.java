/*
 * Pages through the option delivery (settlement) history, holding all loaded rows in
 * currentOrders. A refresh clears the cursor and replaces the rows. A load-more reads the
 * settlementId field of the last row as the cursor and appends the next page. Login and network
 * are checked before each request. After a reply, the UI gets the whole list plus either loadEnd,
 * when fewer than 20 rows came back, or loadMoreComplete.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import io.bhex.app.R;
import io.bhex.app.base.BaseListFreshPresenter;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.trade.OptionApi;
import io.bhex.sdk.trade.bean.OptionDeliveryRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class OptionHistoryDeliverRecordFragmentPresenter extends BaseListFreshPresenter<OptionHistoryDeliverRecordFragmentPresenter.OptionHistoryDeliverRecordFragmentUI> {

    private static final String LOGTAG = OptionHistoryDeliverRecordFragmentPresenter.class.getSimpleName();
    /**
     * Rows loaded so far; the settlementId of the final row drives the next load-more.
     */
    private List<OptionDeliveryRecordResponse.OptionDeliveryRecordBean> currentOrders = new ArrayList<>();

    @Override
    public void getData(final boolean isLoadMore) {
        // With no login, a refresh returns silently and a load-more gets loadMoreComplete so the
        // footer resets.
        if (!UserInfo.isLogin()) {
            if (isLoadMore) {
                getUI().loadMoreComplete();
            }
            return;
        }
        // No connection: a toast is shown and the method returns before any request.
        if (!NetWorkStatus.isConnected(getActivity())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));
            return;
        }
        // mPageId is kept by the base presenter between requests
        if (isLoadMore) {
            if (currentOrders != null && !currentOrders.isEmpty()) {
                // The cursor is read straight from the public field. If the list is empty, the
                // prior mPageId remains.
                mPageId = currentOrders.get(currentOrders.size() - 1).settlementId;
            }
        } else {
            mPageId = "";
        }

        // A refresh never sends a cursor. A load-more sends one only when mPageId is non-empty.
        String pageId = isLoadMore && !TextUtils.isEmpty(mPageId) ? mPageId : "";
        OptionApi.RequestOptionHistoryDeliveryRecord("", pageId, new SimpleResponseListener<OptionDeliveryRecordResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isLoadMore) {
                    getUI().loadMoreFailed();
                }
            }

            @Override
            public void onSuccess(OptionDeliveryRecordResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    // The rows come from the response's public array field, not from a getter.
                    List<OptionDeliveryRecordResponse.OptionDeliveryRecordBean> newOrders = response.array;
                    if (newOrders != null) {
                        if (isLoadMore) {
                            if (newOrders != null) {
                                currentOrders.addAll(newOrders);
                            }
                        } else {
                            if (newOrders != null) {
                                currentOrders.clear();
                                // The reply list itself becomes the held list on refresh, so
                                // appended pages land in it.
                                currentOrders = newOrders;
                            }
                        }
                        getUI().showOrders(currentOrders);
                        // Page-size test: 20 rows means more may exist (loadMoreComplete), while 5
                        // rows means the end (loadEnd).
                        if (newOrders.size() < 20) {
                            getUI().loadEnd();
                        } else {
                            getUI().loadMoreComplete();
                        }
                    } else {
                        // A null array after a successful check only releases the footer.
                        getUI().loadMoreComplete();
                    }
                } else {
                    // A failed check signals loadMoreFailed for refreshes too.
                    getUI().loadMoreFailed();
                }
            }
        });
    }

    /**
     * showOrders always receives every loaded row, not only the latest page.
     */
    public interface OptionHistoryDeliverRecordFragmentUI extends BaseListFreshPresenter.BaseListFreshUI {
        void showOrders(List<OptionDeliveryRecordResponse.OptionDeliveryRecordBean> orders);
    }
}
