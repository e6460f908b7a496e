/*
 * Loads the release history for a list fragment one page at a time and holds the fetched rows in
 * currentOrders. Refreshing clears the cursor and replaces the rows with the reply's list. Loading
 * more uses the last held row's id as the cursor and appends. The UI always receives the full
 * accumulated list, and a reply under 20 rows marks the end.
 */
package io.bhex.app.captain.presenter;

import android.text.TextUtils;

import io.bhex.app.R;
import io.bhex.app.base.BaseListFreshPresenter;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.captain.CaptainApi;
import io.bhex.sdk.captain.bean.ReleaseHistoryResponse;

import java.util.ArrayList;
import java.util.List;

public class AccountUnlockRecordFragmentPresenter extends BaseListFreshPresenter<AccountUnlockRecordFragmentPresenter.ActivityUnlockRecordUI> {
    private final static String LOGTAG = "ActivityAccountUnlockRecordFragmentPresenter";

    public interface ActivityUnlockRecordUI extends BaseListFreshUI {
        void showOrders(List<ReleaseHistoryResponse.ArrayBean> orders);
    }

    private List<ReleaseHistoryResponse.ArrayBean> currentOrders = new ArrayList<>();

    @Override
    public void getData(boolean isLoadMore) {
        // Logged-out and offline calls send nothing. Offline calls also show a toast, and a
        // pending load-more is closed so its footer stops.
        if (!UserInfo.isLogin()) {
            if (isLoadMore){
                getUI().loadMoreComplete();
            }
            return;
        }

        if (!NetWorkStatus.isConnected(getContext())) {
            ToastUtils.showShort(getContext(), getResources().getString(R.string.hint_network_not_connect));
            if (isLoadMore){
                getUI().loadMoreComplete();
            }
            return;
        }
        if (isLoadMore) {
            if (currentOrders != null && !currentOrders.isEmpty()) {
                // fromId belongs to the base presenter. With no rows held, it keeps its earlier
                // value, which the next line still sends if it is not empty.
                fromId = currentOrders.get(currentOrders.size() - 1).getId();
            }
        } else {
            fromId = "";
        }
        // A refresh always sends an empty id. A load-more after rows ending in id "12" sends "12".
        String id = isLoadMore && !TextUtils.isEmpty(fromId) ? fromId : "";
        CaptainApi.getHobbitReleaseHistory(id, new SimpleResponseListener<ReleaseHistoryResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isLoadMore) {
                    getUI().loadMoreFailed();
                }
            }

            @Override
            public void onSuccess(ReleaseHistoryResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    List<ReleaseHistoryResponse.ArrayBean> data = response.getArray();
                    if (data != null) {

                        if (isLoadMore) {
                            if (data != null) {
                                currentOrders.addAll(data);
                            }
                        } else {
                            if (data != null) {
                                currentOrders.clear();
                                // The response list itself becomes currentOrders, so later appends
                                // modify that list.
                                currentOrders = data;
                            }
                        }

                        getUI().showOrders(currentOrders);
                        // A page of exactly 20 rows leaves paging open. Fewer than 20 rows calls
                        // loadEnd.
                        if (data.size() < 20) {
                            getUI().loadEnd();
                        } else {
                            getUI().loadMoreComplete();
                        }
                    }else {
                        // A success without an array only closes the load-more, and the shown rows
                        // stay as they were.
                        getUI().loadMoreComplete();
                    }

                } else {
                    // A failed code calls loadMoreFailed whether or not this was a load-more.
                    getUI().loadMoreFailed();
                }
            }
        });
    }

}
