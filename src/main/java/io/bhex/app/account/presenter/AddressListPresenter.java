/*
 * Loads and deletes the withdrawal addresses saved for one token, and can fetch the user profile.
 * getAddressListByToken requests the list for a token and chain type and passes the response array
 * to showAddressList when the code succeeds. Each deleteAddress overload sends a delete by address
 * id. On success it shows a toast and reloads the list for the same token, using the chain type
 * the UI reports through getChainType at that moment. The delete and list requests wrap their
 * listeners in UISafeKeeper.guard with the UI.
 */
package io.bhex.app.account.presenter;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.UserManager;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.trade.AssetApi;
import io.bhex.sdk.trade.bean.AddressListResponse;
import io.bhex.sdk.trade.bean.TwoVerifyBean;

import java.util.List;

public class AddressListPresenter extends BasePresenter<AddressListPresenter.AddressListUI> {

    public void getUserInfo() {
        LoginApi.GetUserInfo(new SimpleResponseListener<UserInfoBean>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                super.onSuccess(userInfoBean);
                // The profile is saved to UserManager before the UI is told, so the stored copy is
                // already updated when requestUserInfoSuccess runs.
                if (CodeUtils.isSuccess(userInfoBean, true)) {
                    UserManager.getInstance().saveUserInfo(userInfoBean);
                    getUI().requestUserInfoSuccess(userInfoBean);
                }
            }
        });
    }

    public void deleteAddress(AddressListResponse.AddressBean addressBean) {
        // Deletes by id alone, with no two-step verification data; the overload further down also
        // sends a TwoVerifyBean.
        AssetApi.RequestDeleteAddress(addressBean.getId(), UISafeKeeper.guard(getUI(), new SimpleResponseListener<ResultResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(ResultResponse resultResponse) {
                super.onSuccess(resultResponse);
                if (CodeUtils.isSuccess(resultResponse, true)) {
                    ToastUtils.showShort(a(), getString(R.string.string_delete_success));
                    // Reloads from the server instead of removing the row locally. The chain type
                    // is read from the UI when the delete succeeds, not when the delete was sent.
                    getAddressListByToken(addressBean.getTokenId(), getUI().getChainType());
                }
            }
        }));
    }

    public void getAddressListByToken(String tokenId, String chainType) {
        // When offline, this returns with a toast and the shown list stays as it was. After a
        // delete, this means the refresh is skipped.
        if (!NetWorkStatus.isConnected(a())) {
            ToastUtils.showShort(a(), getResources().getString(R.string.hint_network_not_connect));
            return;
        }
        AssetApi.RequestAddressListByToken(tokenId, chainType, UISafeKeeper.guard(getUI(), new SimpleResponseListener<AddressListResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(AddressListResponse addressListResponse) {
                super.onSuccess(addressListResponse);
                if (CodeUtils.isSuccess(addressListResponse, true)) {
                    // The array goes to showAddressList exactly as getArray returns it, with no
                    // null check here.
                    List<AddressListResponse.AddressBean> list = addressListResponse.getArray();
                    getUI().showAddressList(list);
                }
            }
        }));
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, AddressListUI ui) {
        super.onUIReady(activity, ui);


    }

    @Deprecated
    public void deleteAddress(AddressListResponse.AddressBean addressBean, TwoVerifyBean verifyBean) {
        // If either argument is null, nothing happens: no request and no toast.
        if (addressBean != null && verifyBean != null) {
            AssetApi.RequestDeleteAddress(addressBean.getId(), verifyBean, UISafeKeeper.guard(getUI(), new SimpleResponseListener<ResultResponse>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onSuccess(ResultResponse resultResponse) {
                    super.onSuccess(resultResponse);
                    if (CodeUtils.isSuccess(resultResponse, true)) {
                        ToastUtils.showShort(a(), getString(R.string.string_delete_success));
                        getAddressListByToken(addressBean.getTokenId(), getUI().getChainType());
                    }
                }
            }));
        }
    }

    public interface AddressListUI extends AppUI {
        void requestUserInfoSuccess(UserInfoBean userInfoBean);
        void showAddressList(List<AddressListResponse.AddressBean> response);
        /**
         * Read after each successful delete to choose the chain for the reload.
         */
        String getChainType();
    }
}
