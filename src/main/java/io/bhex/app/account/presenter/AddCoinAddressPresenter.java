/*
 * Validates and submits a new withdrawal address for a token, and can also fetch the user profile.
 * addAddress reads the address, remark and optional tag straight from the EditText views, and
 * stops with a toast at the first missing required field. It then builds an
 * AddWithdrawAddressRequest that carries a new TwoVerifyBean filled from the caller's verification
 * fields. The request listener is wrapped by UISafeKeeper.guard with the UI; on a successful
 * result code it shows a toast and closes the activity. getUserInfo returns with a toast when
 * there is no network; otherwise it saves a successful profile and passes it to the UI.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;
import android.widget.EditText;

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
import io.bhex.sdk.trade.bean.AddWithdrawAddressRequest;
import io.bhex.sdk.trade.bean.TwoVerifyBean;

public class AddCoinAddressPresenter extends BasePresenter<AddCoinAddressPresenter.AddCoinAddressUI> {

    public void getUserInfo() {
        // When offline, this returns before any request, so requestUserInfoSuccess is not called.
        if (!NetWorkStatus.isConnected(a())) {
            ToastUtils.showShort(a(), getResources().getString(R.string.hint_network_not_connect));
            return;
        }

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
                if (CodeUtils.isSuccess(userInfoBean, true)) {
                    UserManager.getInstance().saveUserInfo(userInfoBean);
                    getUI().requestUserInfoSuccess(userInfoBean);
                }
            }
        });
    }

    public void addAddress(boolean needChainType, String tokenId, String chainType, EditText etAddress, EditText etNotes, EditText etTag,
                           TwoVerifyBean twoVerifyBean) {
        String address = etAddress.getText().toString().trim();
        // Checks run in the order address, remark, chain. For example, an empty address together
        // with an empty remark shows only the address toast.
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort(a(),getString(R.string.input_address));
            return;
        }

        String notes = etNotes.getText().toString().trim();
        if (TextUtils.isEmpty(notes)) {
            ToastUtils.showShort(a(), getString(R.string.input_remark));
            return;
        }

        // The chain type is required only when needChainType is true; otherwise an empty chainType
        // is passed into the request unchanged.
        if (needChainType && TextUtils.isEmpty(chainType)) {
            ToastUtils.showShort(a(), getString(R.string.hint_select_chain_please));
            return;
        }
        AddWithdrawAddressRequest requestBody = new AddWithdrawAddressRequest();
        requestBody.tokenId = tokenId;
        requestBody.address = address;
        requestBody.addressRemark = notes;
        // The tag is optional and, unlike the address and remark, is not trimmed. Empty text
        // leaves address_ext unset, while whitespace-only text is sent as it is.
        if (!TextUtils.isEmpty(etTag.getText().toString())) {
            requestBody.address_ext = etTag.getText().toString();
        }
        // Copies the auth type, order id and verify code into a new TwoVerifyBean instead of
        // attaching the caller's object. twoVerifyBean must not be null, because its getters are
        // called here.
        requestBody.verifyBean = new TwoVerifyBean();
        requestBody.verifyBean.setAuth_type(twoVerifyBean.getAuth_type());
        requestBody.verifyBean.setOrder_id(twoVerifyBean.getOrder_id());
        requestBody.verifyBean.setVerify_code(twoVerifyBean.getVerify_code());
        requestBody.chainType = chainType;
        AssetApi.RequestAddWithdrawAddress(requestBody, UISafeKeeper.guard(getUI(), new SimpleResponseListener<ResultResponse>() {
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
                    ToastUtils.showShort(a(), getString(R.string.string_add_address_success));
                    // Finishing the activity ends the add flow once the result code passes; if the
                    // code fails, the screen stays open.
                    a().finish();
                }
            }
        }));
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, AddCoinAddressUI ui) {
        super.onUIReady(activity, ui);


    }

    public interface AddCoinAddressUI extends AppUI {
        void requestUserInfoSuccess(UserInfoBean userInfoBean);
    }
}
