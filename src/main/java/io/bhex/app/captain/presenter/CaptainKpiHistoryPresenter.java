/*
 * Loads a captain's KPI history as a paged list and shows it through CaptainKpiHistoryUI.
 * getKpiList either starts over from the first page or, for load-more, uses the id of the last row
 * it holds as the cursor. Each page is merged into currentKpiList, and the whole list is pushed to
 * the UI after every page. onUIReady starts the first load.
 */
package io.bhex.app.captain.presenter;

import android.text.TextUtils;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.captain.CaptainApi;
import io.bhex.sdk.captain.bean.CaptainKpiListListResponse;

import java.util.ArrayList;
import java.util.List;

public class CaptainKpiHistoryPresenter extends BasePresenter<CaptainKpiHistoryPresenter.CaptainKpiHistoryUI> {
    private static final String LOGTAG = "CaptainKpiHistoryPresenter";
    /**
     * Cursor for the next page; an empty value means the request starts from the first page.
     */
    protected String lastKpiId = "";
    private List<CaptainKpiListListResponse.ArrayBean> currentKpiList = new ArrayList<>();

    public interface CaptainKpiHistoryUI extends AppUI {
        void showKpiList(List<CaptainKpiListListResponse.ArrayBean> result);

        void loadMoreComplete();

        void loadMoreFailed();

        void loadEnd();
    }

    public void getKpiList(final boolean isLoadMore) {
        // When logged out, a load-more still calls loadMoreComplete so the UI's load-more state
        // ends; a refresh just returns with no UI call.
        if (!UserInfo.isLogin()) {
            if (isLoadMore) {
                getUI().loadMoreComplete();
            }
            return;
        }

        if (!NetWorkStatus.isConnected(getActivity())) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.hint_network_not_connect));

            if (isLoadMore) {
                getUI().loadMoreComplete();
            }

            return;
        }

        if (isLoadMore) {
            // With an empty list, lastKpiId keeps whatever value it already had.
            if (currentKpiList != null && !currentKpiList.isEmpty()) {
                lastKpiId = currentKpiList.get(currentKpiList.size() - 1).getId();
            }
        } else {
            lastKpiId = "";
        }

        // The cursor is sent only for a load-more with a non-empty id; every other call asks for
        // the first page with an empty id.
        CaptainApi.getHobbitKpiList(isLoadMore && !TextUtils.isEmpty(lastKpiId) ? lastKpiId : "", new SimpleResponseListener<CaptainKpiListListResponse>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Only load-more errors reach the UI; an error on a refresh leaves the shown list
                // as it was.
                if (isLoadMore) {
                    getUI().loadMoreFailed();
                }
            }

            @Override
            public void onSuccess(CaptainKpiListListResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    List<CaptainKpiListListResponse.ArrayBean> array = response.getArray();
                    if (array != null) {
                        if (isLoadMore) {
                            if (array != null) {
                                currentKpiList.addAll(array);
                            }
                        } else {
                            if (array != null) {
                                currentKpiList.clear();
                                // The field now refers to the response's own list, so later
                                // load-more pages are appended into that list.
                                currentKpiList = array;
                            }
                        }

                        getUI().showKpiList(currentKpiList);
                        // A page shorter than 20 rows counts as the last one: 7 rows calls
                        // loadEnd, while 20 rows calls loadMoreComplete so another page can be
                        // asked for.
                        if (array.size() < 20) {
                            getUI().loadEnd();
                        } else {
                            getUI().loadMoreComplete();
                        }
                    } else {
                        getUI().loadMoreComplete();
                    }
                } else {
                    // A response that fails the code check is reported as loadMoreFailed, even on
                    // a refresh.
                    getUI().loadMoreFailed();
                }
            }
        });
    }


    @Override
    public void onUIReady(BaseCoreActivity activity, CaptainKpiHistoryUI ui) {
        super.onUIReady(activity, ui);
        getKpiList(false);
    }

}
