/*
 * Loads the captain info and a paged list of repurchase rewards when the UI becomes ready.
 * getRewardList either starts from the first page or, for load-more, passes the id of the last row
 * it holds as the start id, with a page size of 20. Rows build up in rewardList, and the full list
 * is pushed to the UI after each page, followed by a callback that tells the UI whether another
 * page may follow.
 */
package io.bhex.app.captain.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.captain.CaptainApi;
import io.bhex.sdk.captain.bean.CaptainInfoResponse;
import io.bhex.sdk.captain.bean.CaptainRepurchaseListResponse;

import java.util.ArrayList;
import java.util.List;

public class CaptionRepurchasePresenter extends BasePresenter<CaptionRepurchasePresenter.CaptionRepurchaseUI> {
    /**
     * Rows shown so far; on refresh the field is replaced by the response's list, and on load-more
     * rows are appended to it.
     */
    private List<CaptainRepurchaseListResponse.ArrayBean> rewardList = new ArrayList<>();

    public interface CaptionRepurchaseUI extends AppUI {
        void showRewardList(List<CaptainRepurchaseListResponse.ArrayBean> result);


        void showCaptainInfo(CaptainInfoResponse info);

        void loadMoreComplete();

        void loadMoreFailed();

        void loadEnd();
    }

    public void getCaptainInfo() {
        // Logged-out users make no info request, though getRewardList has no such check.
        if (!UserInfo.isLogin()) {
            return;
        }
        CaptainApi.getCaptainInfo(new SimpleResponseListener<CaptainInfoResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(CaptainInfoResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response)) {
                    getUI().showCaptainInfo(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void getRewardList(final boolean isLoadMore) {
        String startId = "";
        // The start id stays empty on a refresh or when no rows are held, which asks for the first
        // page.
        if (isLoadMore) {
            if (rewardList != null && !rewardList.isEmpty()) {
                startId = rewardList.get(rewardList.size() - 1).getId();
            }
        }
        CaptainApi.getCaptainRepurchaseList(startId, 20, new SimpleResponseListener<CaptainRepurchaseListResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any error, on refresh or load-more, calls loadMoreComplete rather than
                // loadMoreFailed.
                getUI().loadMoreComplete();
            }

            @Override
            public void onSuccess(CaptainRepurchaseListResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    List<CaptainRepurchaseListResponse.ArrayBean> array = response.getArray();
                    if (array != null) {
                        if (isLoadMore) {
                            if (array != null) {
                                rewardList.addAll(array);
                            }
                        } else {
                            if (array != null) {
                                rewardList.clear();
                                // From here the field refers to the response's own list, so later
                                // pages are appended into it.
                                rewardList = array;
                            }
                        }

                        getUI().showRewardList(rewardList);
                        // This size check matches the page size of 20 requested above: a full page
                        // of 20 calls loadMoreComplete so more can be asked for, while 12 rows
                        // calls loadEnd.
                        if (array.size() < 20) {
                            getUI().loadEnd();
                        } else {
                            getUI().loadMoreComplete();
                        }
                    } else {
                        getUI().loadMoreComplete();
                    }
                } else {
                    // A failed code check is reported as loadMoreFailed, even for a refresh.
                    getUI().loadMoreFailed();
                }
            }
        });
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, CaptionRepurchaseUI ui) {
        super.onUIReady(activity, ui);
        // Both requests start at once and may complete in either order.
        getCaptainInfo();
        getRewardList(false);
    }
}
