/*
 * Pages through the user's advertisements for one status code and keeps the rows in
 * currentHistoryData. Refreshes restart at page 1 and replace the list, while load-more appends
 * the next page. A refresh runs when the UI becomes ready with arguments, on every resume, on
 * refreshOrders and after an ad is taken offline without editing. offlineAds cancels an ad and
 * then either opens the publish screen for it or reloads the list.
 */
package io.bhex.app.otc.presenter;

import android.os.Bundle;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.utils.IntentUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BaseFragmentPresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.otc.OtcAdsApi;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;

import java.util.ArrayList;
import java.util.List;

public class OtcAdsOrderPresenter extends BaseFragmentPresenter<OtcAdsOrderPresenter.OtcAdsOrderUI> {

    /**
     * Read from the fragment arguments; stays 0 when the fragment has no arguments.
     */
    private int orderStatus = 0;
    /**
     * The next page to request, 1-based.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Holds every row shown so far, and is passed whole to showOrderList after each successful
     * page.
     */
    private List<OtcAdsListResponse.AdBean> currentHistoryData = new ArrayList<>();

    public interface OtcAdsOrderUI extends AppUI {
        void showOrderList(List<OtcAdsListResponse.AdBean> list);
        void loadEnd();
        void loadMoreComplete();
        void loadMoreFailed();
    }

    /**
     * The orderStatus argument applies to this request only; loadMore always uses the field set in
     * onUIReady.
     */
    public void getOrders(boolean isLoadMore, int orderStatus) {
        if (!isLoadMore) {
            page = 1;
            pageSize = 20;
        }

        final int requestPage = page;
        OtcAdsApi.getAdsList(orderStatus, page, pageSize, new SimpleResponseListener<OtcAdsListResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
                // Only refreshes show the blocking dialog; a load-more relies on the list's own
                // footer state.
                if (!isLoadMore) {
                    getUI().showProgressDialog("", "");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // loadMoreFailed is called on error for refreshes as well as for load-more.
                getUI().loadMoreFailed();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isLoadMore) {
                    getUI().dismissProgressDialog();
                }
            }

            @Override
            public void onSuccess(OtcAdsListResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    List<OtcAdsListResponse.AdBean> list = response.getItems();
                    if (list != null) {
                        // The page only moves forward after a non-null list, so a failed page is
                        // asked for again on the next load-more; it follows the page this answer
                        // is for, so two refreshes in flight (start and resume) don't skip one.
                        page = requestPage + 1;
                        if (isLoadMore) {
                            currentHistoryData.addAll(list);
                        } else {
                            // A refresh adopts the response's list object itself, and later
                            // load-more pages append into it.
                            currentHistoryData = list;
                        }
                        getUI().showOrderList(currentHistoryData);

                        // A page shorter than pageSize ends paging: with 20 requested, 7 rows call
                        // loadEnd and 20 rows call loadMoreComplete. A final page of exactly 20
                        // therefore needs one more request that returns fewer rows.
                        if (list.size() < pageSize) {
                            getUI().loadEnd();
                        } else {
                            getUI().loadMoreComplete();
                        }
                    } else {
                        // A null list leaves the rows and the page counter as they were.
                        getUI().loadMoreComplete();
                    }
                } else {
                    getUI().loadMoreFailed();
                }
            }
        });
    }

    public void loadMore() {
        getOrders(true, orderStatus);
    }

    /**
     * ad must be non-null, since its id is read at once. With isEdit true a successful cancel
     * opens the publish screen with the same ad; otherwise it toasts and reloads from page 1. A
     * cancel whose response is not isSuccess() does nothing further.
     */
    public void offlineAds(OtcAdsListResponse.AdBean ad, boolean isEdit) {
        OtcAdsApi.cancelAd(ad.getId(), new SimpleResponseListener<ResultResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("", "");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    if (response.isSuccess()) {
                        if (isEdit) {
                            IntentUtils.goOtcPublishAds(a(), ad);
                        } else {
                            ToastUtils.showLong(a(), getString(R.string.string_otc_offline_success));
                            getOrders(false, orderStatus);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This refresh also runs on first display, next to the one in onUIReady.
        getOrders(false, orderStatus);
    }

    public void refreshOrders() {
        getOrders(false, orderStatus);
    }

    @Override
    public void onUIReady(BaseCoreActivity act, OtcAdsOrderUI ui) {
        super.onUIReady(act, ui);

        Bundle bundle = getFragment().getArguments();
        // Without arguments no load starts here, but onResume still loads with status 0.
        if (bundle != null) {
            orderStatus = bundle.getInt("orderStatus");
            getOrders(false, orderStatus);
        }
    }
}
