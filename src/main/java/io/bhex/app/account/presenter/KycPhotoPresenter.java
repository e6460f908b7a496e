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
import io.bhex.sdk.account.bean.kyc.KycLevelBean;
import io.bhex.sdk.account.bean.kyc.KycUploadImgResponse;
import io.bhex.sdk.config.ConfigApi;
import io.bhex.sdk.config.bean.KycInfoConfigResponse;

/**
 * Levels two and three: the exchange's texts for the photos, each photo's upload, and the
 * submission of the uploaded photos.
 */
public class KycPhotoPresenter extends BasePresenter<KycPhotoPresenter.KycPhotoUI> {

    @Override
    public void onUIReady(BaseCoreActivity activity, KycPhotoUI ui) {
        super.onUIReady(activity, ui);
        // Only the "kycSettings" key is asked for. With no answer, or no settings in it,
        // showKycSettings is never called.
        ConfigApi.getCustomKV("kycSettings", new SimpleResponseListener<KycInfoConfigResponse>() {
            @Override
            public void onSuccess(KycInfoConfigResponse response) {
                if (response != null && response.getKycSettings() != null) {
                    getUI().showKycSettings(response.getKycSettings());
                }
            }
        });
    }

    /**
     * Uploads the photo picked for slot at once, since the picker reuses its file for the next.
     */
    public void uploadImage(final int slot, final File image) {
        // slot and image come back with the url, so the UI can put each answer in its own slot
        // even when several uploads overlap and answer out of order.
        AccountInfoApi.uploadImage(image, new SimpleResponseListener<KycUploadImgResponse>() {
            @Override
            public void onSuccess(KycUploadImgResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    getUI().showUploaded(slot, image, response.getUrl());
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // A failed upload leaves the slot without a url, and only a toast tells the user.
                ToastUtils.showShort(getString(R.string.string_upload_failed));
            }
        });
    }

    /**
     * Once the server holds the submission, the review status replaces this screen, which
     * answers RESULT_OK to the screen that opened it.
     */
    public void submit(final KycLevelBean levelBean, List<String> imageUrls) {
        AccountInfoApi.requestPhotoVerify(levelBean.getKycLevel(), imageUrls, new SimpleResponseListener<ResultResponse>() {
            @Override
            public void onSuccess(ResultResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    // The status screen starts before this one finishes. The result is set before
                    // finish() so that the opener receives RESULT_OK.
                    IntentUtils.goAuthStatus(getActivity(), levelBean, VERIFY_STATUS.VERIFY_CHECKING.getmStatus(), "");
                    getActivity().setResult(BaseCoreActivity.RESULT_OK);
                    getActivity().finish();
                }
            }
        });
    }

    public interface KycPhotoUI extends AppUI {
        void showKycSettings(KycInfoConfigResponse.KycSettingsBean settings);

        void showUploaded(int slot, File image, String url);
    }
}
