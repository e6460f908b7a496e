package io.bhex.app.account.presenter;

import java.io.File;
import java.util.List;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.utils.IntentUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.AccountInfoApi;
import io.bhex.sdk.account.bean.enums.VERIFY_STATUS;
import io.bhex.sdk.account.bean.kyc.KycUploadImgResponse;
import io.bhex.sdk.config.ConfigApi;
import io.bhex.sdk.config.bean.KycCardTypeResponse;

/**
 * Level one of identity verification: the document types to choose from, and the submission.
 */
public class AuthenticatePresenter extends BasePresenter<AuthenticatePresenter.AuthenticateUI> {

    @Override
    public void onUIReady(BaseCoreActivity activity, AuthenticateUI ui) {
        super.onUIReady(activity, ui);
        // The document types are asked for as soon as the screen is ready. Without a successful
        // answer the chooser gets no types.
        ConfigApi.getIdCardTypes(new SimpleResponseListener<KycCardTypeResponse>() {
            @Override
            public void onSuccess(KycCardTypeResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showKycType(response.getArray());
                }
            }
        });
    }

    /**
     * Sends the identity; once the server holds it, the review status replaces this screen.
     */
    public void requestBasicVerify(String country, String name, String firstName, String lastName, int idType, String cardNo) {
        AccountInfoApi.requestBasicVerify(country, name, firstName, lastName, idType, cardNo,
                new SimpleResponseListener<ResultResponse>() {
                    @Override
                    public void onSuccess(ResultResponse response) {
                        if (CodeUtils.isSuccess(response, true)) {
                            // The status screen opens in the checking state.
                            IntentUtils.goAuthStatus(getActivity(), null, VERIFY_STATUS.VERIFY_CHECKING.getmStatus(), "");
                            // Finishing this screen after starting the next one keeps Back from
                            // returning to a form that has already been submitted.
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * Only a toast reports the outcome. The response is not passed on to the screen.
     */
    public void uploadImg(String path) {
        AccountInfoApi.uploadImage(new File(path), new SimpleResponseListener<KycUploadImgResponse>() {
            @Override
            public void onSuccess(KycUploadImgResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    ToastUtils.showShort(getString(R.string.string_upload_success));
                }
            }

            @Override
            public void onError(Throwable error) {
                // super runs first, so the listener's default error handling still happens before
                // the failure toast.
                super.onError(error);
                ToastUtils.showShort(getString(R.string.string_upload_failed));
            }
        });
    }

    public interface AuthenticateUI extends AppUI {
        void showKycType(List<KycCardTypeResponse.IdCardTypeBean> mKycCardTypes);
    }
}
