/*
 * Loads one token's margin-account asset and the open loan records for that token, and hands each
 * result to the UI. The two requests are independent and may be called in any order. Errors go
 * only to the listener's base handling, with no toast, and nothing is shown on failure.
 */
package io.bhex.app.account.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.trade.margin.MarginApi;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordRequest;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

import java.util.List;

public class MarginAssetDetailPresenter extends BasePresenter<MarginAssetDetailPresenter.AssetDetailUI> {

    /**
     * The response holds an array of assets. The first entry whose token id matches
     * case-insensitively is shown; if none matches, or the array is null or empty, showAsset is
     * not called.
     */
    public void getAsset(final String tokenId) {
        MarginApi.RequestTokenIdAsset(tokenId, new SimpleResponseListener<MarginAccountAssetResponse>() {

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onSuccess(MarginAccountAssetResponse accountAssetResponse) {
                super.onSuccess(accountAssetResponse);

                if (CodeUtils.isSuccess(accountAssetResponse, true)) {
                    List<MarginAccountAssetResponse.DataBean> dataBeans = accountAssetResponse.getArray();

                    if (dataBeans != null && dataBeans.size() > 0) {

                        for (MarginAccountAssetResponse.DataBean dataBean : dataBeans) {
                            if (dataBean.getTokenId().equalsIgnoreCase(tokenId)) {
                                getUI().showAsset(dataBean);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onUIReady(BaseCoreActivity baseCoreActivity, AssetDetailUI assetDetailUI) {
        super.onUIReady(baseCoreActivity, assetDetailUI);

    }

    //未还记录
    public void queryToRepayRecord(String token_id) {

        // Requests up to 500 records for this token with status 1 and an empty loan_id. No further
        // page is requested beyond that limit.
        QueryLoanRecordRequest loanRecordRequest = new QueryLoanRecordRequest();
        loanRecordRequest.token_id = token_id;
        loanRecordRequest.loan_id = "";
        loanRecordRequest.status = 1;
        loanRecordRequest.limit = 500;

        MarginApi.RequestLoanHistory(loanRecordRequest, new SimpleResponseListener<QueryLoanRecordResponse>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onSuccess(QueryLoanRecordResponse recordResponse) {
                super.onSuccess(recordResponse);

                if (CodeUtils.isSuccess(recordResponse, true)) {

                    List<QueryLoanRecordResponse.DataBean> loanRecords = recordResponse.getArray();

                    // The array is passed on as returned, so the UI may receive null when the
                    // response carries no records.
                    getUI().showCurrentLoanRecords(loanRecords);
                }
            }
        });
    }


    public interface AssetDetailUI extends AppUI {

        void showAsset(MarginAccountAssetResponse.DataBean asset);

        void showCurrentLoanRecords(List<QueryLoanRecordResponse.DataBean> loanRecords);
    }
}
