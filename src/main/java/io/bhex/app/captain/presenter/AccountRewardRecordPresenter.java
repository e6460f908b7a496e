/*
 * Drives a screen that shows an HBC balance and the partner repurchase reward history. When the UI
 * is ready, it starts two independent requests. The first is the paged record list. The second is
 * the balance list, from which every entry whose token id is HBC, ignoring case, goes to
 * updateAccountAsset. Records page as in the list fragment: a refresh sends an empty id and
 * replaces currentRewardRecords, a load-more sends the last held record id and appends, and a
 * reply of fewer than 20 rows ends paging.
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
import io.bhex.sdk.captain.bean.ActivityAssetListResponse;
import io.bhex.sdk.captain.bean.PartnerRepurchaseRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class AccountRewardRecordPresenter extends BasePresenter<AccountRewardRecordPresenter.AccountRewardRecordUI> {

    private static final String LOGTAG = "AccountRewardRecordPresenter";

    /**
     * The screen implements this contract, and the three load methods set the state of the list
     * footer.
     */
    public interface AccountRewardRecordUI extends AppUI {

        void showRewardRecords(List<PartnerRepurchaseRecordResponse.ArrayBean> records);

        void updateAccountAsset(ActivityAssetListResponse.BalanceBean info);

        void loadEnd();

        void loadMoreComplete();
        void loadMoreFailed();
    }

    /**
     * This is the paging cursor. It is reset to empty on every refresh and taken from the last
     * held record before each load-more.
     */
    protected String lastId = "";
    /**
     * Holds every record fetched since the last refresh. After a refresh it is the response's own
     * list, not a copy.
     */
    private List<PartnerRepurchaseRecordResponse.ArrayBean> currentRewardRecords = new ArrayList<>();


    public void getAccountAvail() {
        // The progress dialog opens in onBefore and closes in onFinish. Errors get only the base
        // listener's handling.
        CaptainApi.getUnderWeightAvail(new SimpleResponseListener<ActivityAssetListResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(ActivityAssetListResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    if (response.getArray() != null && response.getArray().size() > 0) {
                        for (ActivityAssetListResponse.BalanceBean balanceBean : response.getArray()) {
                            // The loop does not stop at the first match, so duplicate HBC entries
                            // each reach the UI in order. Lowercase "hbc" matches too.
                            if (balanceBean.getTokenId().equalsIgnoreCase("HBC")) {
                                getUI().updateAccountAsset(balanceBean);
                            }
                        }
                    }
                }
            }
        });
    }



    /**
     * Uses the same guards as the fragment version. When logged out or offline, no request is
     * sent, and only a load-more needs its footer closed.
     */
    public void getRewardRecords(boolean isLoadMore) {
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
            if (currentRewardRecords != null && !currentRewardRecords.isEmpty()) {
                // If no records are held yet, lastId keeps its previous value, and that value is
                // sent if it is not empty.
                lastId = currentRewardRecords.get(currentRewardRecords.size() - 1).getId();
            }
        } else {
            lastId = "";
        }
        String id = isLoadMore && !TextUtils.isEmpty(lastId) ? lastId : "";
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
                                currentRewardRecords.addAll(data);
                            }
                        } else {
                            if (data != null) {
                                currentRewardRecords.clear();
                                // The old list is cleared and then swapped for the response list,
                                // so later appends grow the new list.
                                currentRewardRecords = data;
                            }
                        }

                        getUI().showRewardRecords(currentRewardRecords);
                        // Twenty is treated as the page size. A full page keeps load-more enabled,
                        // and a shorter one calls loadEnd.
                        if (data.size() < 20) {
                            getUI().loadEnd();
                        } else {
                            getUI().loadMoreComplete();
                        }
                    }else {
                        getUI().loadMoreComplete();
                    }

                } else {
                    // Reports failure for refreshes as well, whereas onError reports only during
                    // load-more.
                    getUI().loadMoreFailed();
                }
            }
        });
    }



    @Override
    public void onUIReady(BaseCoreActivity activity, AccountRewardRecordUI ui) {
        super.onUIReady(activity, ui);
        // Records are requested before the balance, but the code does not wait for one reply
        // before starting the other request.
        getRewardRecords(false);
        getAccountAvail();
    }
}
