/*
 * Fetches margin data for a logged-in user and pushes it to the margin screen. On start it loads
 * the token config list; for a given token id it can also fetch the cross funding figures and the
 * user's interest config. Each of the three calls returns at once when logged out, shows a
 * progress dialog in onBefore and dismisses it in onFinish. Each reports to the UI only on a
 * success code, and errors get no handling beyond the base listener.
 */
package io.bhex.app.margin.presenter;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.trade.margin.MarginApi;
import io.bhex.sdk.trade.margin.bean.MarginFundingCrossResponse;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;
import io.bhex.sdk.trade.margin.bean.MarginUserInterestResponse;

import java.util.List;

public class MarginPresenter extends BasePresenter<MarginPresenter.MarginUI> {

    /**
     * Only the first entry of the response list is passed on; an empty list leaves the screen
     * unchanged.
     */
    public void getMarginFundingCross(String tokenId){
        if(!UserInfo.isLogin()){
            return;
        }

        // tokenId is forwarded to the API unchanged.
        MarginApi.getMarginFundingCross(tokenId, new SimpleResponseListener<MarginFundingCrossResponse>() {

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
            public void onSuccess(MarginFundingCrossResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {
                    List<MarginFundingCrossResponse.DataBean> array =  response.getArray();
                    if(array.size() > 0 ){
                        getUI().updateMarginAvailable(array.get(0));
                    }
                }
            }
        });
    }

    /**
     * Passes the whole response object, not a list entry, to updateInterestConfig.
     */
    public void getMarginInterestConfig(String tokenId){
        if(!UserInfo.isLogin()){
            return;
        }

        MarginApi.getMarginUserLevelInterest(tokenId, new SimpleResponseListener<MarginUserInterestResponse>() {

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
            public void onSuccess(MarginUserInterestResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, true)) {

                    if(response != null){
                        getUI().updateInterestConfig(response);
                    }
                }
            }
        });
    }

    /**
     * Unlike the two per-token calls, this one sends an empty token id. It updates the screen only
     * with a non-empty list.
     */
    public void getMarginTokenConfig(){
        if(!UserInfo.isLogin()){
            return;
        }

        MarginApi.getMarginTokenConfig("", new SimpleResponseListener<MarginTokenConfigResponse>() {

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

                    if(array != null  && array.size() > 0){
                        getUI().updateMarginTokenConfig(array);
                    }
                }
            }
        });
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, MarginUI ui) {
        super.onUIReady(activity, ui);

        // Only the token list loads on start. The funding and interest calls need a token id and
        // are left to the caller.
        getMarginTokenConfig();

    }

    /**
     * Implemented by the margin screen; each method receives the result of one of the three
     * requests.
     */
    public interface MarginUI extends AppUI {
        void updateMarginAvailable(MarginFundingCrossResponse.DataBean dataBean);
        void updateInterestConfig(MarginUserInterestResponse marginUserInterestResponse);
        void updateMarginTokenConfig(List<MarginTokenConfigResponse.MarginToken> marginTokenList);

    }
}
