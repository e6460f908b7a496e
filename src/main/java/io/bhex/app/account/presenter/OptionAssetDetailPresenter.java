/*
 * Loads option asset records page by page for a list screen and keeps the rows loaded so far in
 * currentOrders. getData(false) clears the page cursor and, on success, replaces the list.
 * getData(true) uses the id of the last loaded row as the cursor and appends the next page. A
 * request is sent only when a user is logged in and the network is connected. The anonymous
 * listener then drives the UI's progress dialog, the list refresh and the load-more state, and a
 * page with fewer than 20 rows marks the list as finished.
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
import io.bhex.sdk.trade.bean.AssetRecordResponse;

import java.util.ArrayList;
import java.util.List;

//期权资产划转记录
public class OptionAssetDetailPresenter extends BaseListFreshPresenter<OptionAssetDetailPresenter.OptionAssetDetailUI> {

    private static final String LOGTAG = OptionAssetDetailPresenter.class.getSimpleName();
    /**
     * Rows shown so far, in load order. Its last element supplies the cursor for the next page, so
     * pages must be appended in the order they arrive.
     */
    private List<AssetRecordResponse.RecordBean> currentOrders = new ArrayList<>();

    @Override
    public void getData(final boolean isLoadMore) {
        // Not logged in: a load-more still gets loadMoreComplete so the footer leaves its loading
        // state, while a refresh does nothing.
        if (!UserInfo.isLogin()) {
            if (isLoadMore) {
                getUI().loadMoreComplete();
            }
            return;
        }
        // No network: only a toast is shown, and no request or list callback follows.
        if (!NetWorkStatus.isConnected(getActivity())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));
            return;
        }
        String pageId = "";
        // mPageId is kept by the base presenter between requests
        if (isLoadMore) {
            // With an empty list the previous mPageId is left as it was.
            if (currentOrders != null && !currentOrders.isEmpty()) {
                mPageId = currentOrders.get(currentOrders.size() - 1).getId();
            }
        } else {
            mPageId = "";
        }

        // A refresh sends an empty cursor every time. A load-more with no cursor also falls back
        // to the empty string from the start of the method.
        pageId = isLoadMore && !TextUtils.isEmpty(mPageId) ? mPageId : pageId;

        OptionApi.RequestOptionAssetDetail(getUI().getToken(), pageId, new SimpleResponseListener<AssetRecordResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
                // Only a full refresh shows a blocking progress dialog; a load-more relies on the
                // list footer instead.
                if (!isLoadMore) {
                    getUI().showProgressDialog("", "");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isLoadMore) {
                    getUI().loadMoreFailed();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Pairs with the dialog opened in onBefore, so the dismiss is also limited to
                // refreshes.
                if (!isLoadMore) {
                    getUI().dismissProgressDialog();
                }
            }

            @Override
            public void onSuccess(AssetRecordResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    List<AssetRecordResponse.RecordBean> newOrders = response.getArray();
                    if (newOrders != null) {
                        if (isLoadMore) {
                            if (newOrders != null) {
                                currentOrders.addAll(newOrders);
                            }
                        } else {
                            if (newOrders != null) {
                                currentOrders.clear();
                                // The response's own list becomes currentOrders, so later
                                // load-more pages are appended to that object.
                                currentOrders = newOrders;
                            }
                        }
                        getUI().showOrders(currentOrders);
                        // 20 rows counts as a full page. For example, 20 rows gives
                        // loadMoreComplete because more may follow, while 7 rows gives loadEnd.
                        if (newOrders.size() < 20) {
                            getUI().loadEnd();
                        } else {
                            getUI().loadMoreComplete();
                        }
                    } else {
                        // A successful reply without an array leaves the list untouched and only
                        // ends the load-more state.
                        getUI().loadMoreComplete();
                    }
                } else {
                    // A failed response check reports loadMoreFailed, for a refresh as well as for
                    // a load-more.
                    getUI().loadMoreFailed();
                }
            }
        });
    }

    /**
     * getToken supplies the first request argument, and showOrders always receives the whole
     * accumulated list rather than just the newest page.
     */
    public interface OptionAssetDetailUI extends BaseListFreshPresenter.BaseListFreshUI {
        String getToken();

        void showOrders(List<AssetRecordResponse.RecordBean> orders);
    }
}
