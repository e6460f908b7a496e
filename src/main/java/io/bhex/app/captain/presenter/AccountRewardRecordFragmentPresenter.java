/*
 * Loads partner repurchase reward records page by page for a list fragment and keeps the
 * accumulated rows in currentOrders. A refresh sends an empty id and replaces the rows. A
 * load-more sends the id of the last held row and appends the reply. Each reply is pushed to the
 * UI as the whole list, and a page shorter than 20 rows tells the UI that paging has ended.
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
import io.bhex.sdk.captain.bean.PartnerRepurchaseRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class AccountRewardRecordFragmentPresenter extends BaseListFreshPresenter<AccountRewardRecordFragmentPresenter.AccountRewardRecordUI> {
    private final static String LOGTAG = "AccountRewardRecordFragmentPresenter";

    public interface AccountRewardRecordUI extends BaseListFreshUI {
        void showOrders(List<PartnerRepurchaseRecordResponse.ArrayBean> orders);
    }

    private List<PartnerRepurchaseRecordResponse.ArrayBean> currentOrders = new ArrayList<>();

    @Override
    public void getData(boolean isLoadMore) {
        // When logged out, no request is made. Only a load-more needs loadMoreComplete, so that
        // its footer stops spinning; a refresh simply returns.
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
                // fromId comes from the base presenter. If no rows are held yet, it keeps whatever
                // value it had before.
                fromId = currentOrders.get(currentOrders.size() - 1).getId();
            }
        } else {
            fromId = "";
        }
        // If the last held row has id "57", a load-more sends "57". A refresh always sends an
        // empty id.
        String id = isLoadMore && !TextUtils.isEmpty(fromId) ? fromId : "";
        CaptainApi.getHobbitPartnerRepurchaseRecord(id, new SimpleResponseListener<PartnerRepurchaseRecordResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isLoadMore) {
                    getUI().loadMoreFailed();
                }
            }

            @Override
            public void onSuccess(PartnerRepurchaseRecordResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    List<PartnerRepurchaseRecordResponse.ArrayBean> data = response.getArray();
                    if (data != null) {

                        if (isLoadMore) {
                            if (data != null) {
                                currentOrders.addAll(data);
                            }
                        } else {
                            if (data != null) {
                                currentOrders.clear();
                                // A refresh adopts the response's own list as currentOrders, so
                                // later load-mores append to that list object.
                                currentOrders = data;
                            }
                        }

                        getUI().showOrders(currentOrders);
                        // Exactly 20 rows keeps load-more enabled even if nothing follows; the
                        // next call then returns a short or empty page and ends paging. Nineteen
                        // or fewer rows end it at once.
                        if (data.size() < 20) {
                            getUI().loadEnd();
                        } else {
                            getUI().loadMoreComplete();
                        }
                    }else {
                        // A success with no array closes the load-more and leaves the shown rows
                        // unchanged.
                        getUI().loadMoreComplete();
                    }

                } else {
                    // A failed code reports loadMoreFailed even on a refresh, while onError above
                    // reports it only during a load-more.
                    getUI().loadMoreFailed();
                }
            }
        });
    }

}
