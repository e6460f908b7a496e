/*
 * Backs the repay screen of one loan. It loads the loan record, the token's margin config and the
 * free margin balance, and submits either a repay of a given quantity or a repay-all request. Each
 * lookup forwards only the first entry of its response list to the screen. Both repay calls follow
 * the same flow: a progress dialog around the request, a server-error toast on failure, and on a
 * success code a success toast and then closing the activity.
 */
package io.bhex.app.margin.presenter;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.trade.margin.MarginApi;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordRequest;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

import java.util.List;

public class MarginRepayPresenter extends BasePresenter<MarginRepayPresenter.MarginRepayUI> {

    /**
     * Filters by loan_id with an empty token id, status 1 and a limit of 20. Only the first record
     * is shown, and an empty list or an error changes nothing.
     */
    public void queryLoanRecord(String loan_id){
        QueryLoanRecordRequest request = new QueryLoanRecordRequest();
        request.token_id = "";
        request.loan_id = loan_id;
        request.status = 1;
        request.limit = 20;


        MarginApi.RequestLoanHistory(request, new SimpleResponseListener<QueryLoanRecordResponse>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(QueryLoanRecordResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    List<QueryLoanRecordResponse.DataBean> array =  response.getArray();
                    if(array != null && array.size() > 0){
                        getUI().showCurrentLoanRecord(array.get(0));
                    }
                }
            }
        });
    }

    /**
     * Skipped when logged out. Unlike the list screens, this passes a specific token id and hands
     * only the first token's config to the screen.
     */
    public void getMarginTokenConfig(String tokenId){
        if(!UserInfo.isLogin()){
            return;
        }

        MarginApi.getMarginTokenConfig(tokenId, new SimpleResponseListener<MarginTokenConfigResponse>() {

            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("","");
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
            public void onSuccess(MarginTokenConfigResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {

                    List<MarginTokenConfigResponse.MarginToken> array =  response.getArray();

                    // A null or empty list keeps the previous config on screen.
                    if(array != null  && array.size() > 0){
                        getUI().updateMarginTokenConfig(array.get(0));
                    }
                }
            }
        });
    }


    /**
     * repayType, order id, token name and quantity go to the API exactly as given; no checks are
     * made on them here.
     */
    public void queryMarginRepay(int repayType, String loanOrderId , String tokenName, String tokenQty){
        MarginApi.repayLoanOrder(repayType, loanOrderId, tokenName, tokenQty, new SimpleResponseListener<ResultResponse>() {

            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("","");
            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);

                // After the base listener runs, a generic server-error toast is shown. A
                // non-success code gets no toast here, and the screen stays open.
                ToastUtils.showShort(getActivity(), getResources().getString(R.string.server_error));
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
                      // The toast is shown before finish so it still has the activity as its
                      // context; closing the screen is the only success signal the caller gets.
                      ToastUtils.showShort(getActivity(), getResources().getString(R.string.margin_repay_succeed));
                      getActivity().finish();
                }
            }
        });
    }

    /**
     * Same flow as queryMarginRepay, but it sends only the token name and order id, with no type
     * or quantity. The parameter order is token first, then order id, which differs from
     * queryMarginRepay.
     */
    public void queryMarginRepayAll(String tokenName , String loanOrderId){
        MarginApi.RequestRepayAll(tokenName, loanOrderId, new SimpleResponseListener<ResultResponse>() {

            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("","");
            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);

                ToastUtils.showShort(getActivity(), getResources().getString(R.string.server_error));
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
                    ToastUtils.showShort(getActivity(), getResources().getString(R.string.margin_repay_succeed));
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Shows the free amount of the first asset entry as the available quantity. Null or empty
     * results leave the figure unchanged, and errors show no toast.
     */
    public void queryMarginAccountAsset(String tokenName){
        MarginApi.RequestTokenIdAsset(tokenName, new SimpleResponseListener<MarginAccountAssetResponse>() {

            @Override
            public void onBefore() {
                super.onBefore();
                getUI().showProgressDialog("","");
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
            public void onSuccess(MarginAccountAssetResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    List<MarginAccountAssetResponse.DataBean> array =  response.getArray();
                    if(array != null && array.size() > 0){
                        MarginAccountAssetResponse.DataBean data = array.get(0);
                        if(data != null){
                            getUI().showMarginAvailQty(data.getFree());
                        }
                    }
                }
            }
        });
    }


    /**
     * Implemented by the repay screen; showMarginAvailQty receives the free balance, as a string,
     * of the token asked for.
     */
    public interface MarginRepayUI extends AppUI {
        void showCurrentLoanRecord (QueryLoanRecordResponse.DataBean record);
        void showMarginAvailQty (String margin_avail_qty);

        void updateMarginTokenConfig(MarginTokenConfigResponse.MarginToken marginToken);

    }
}
