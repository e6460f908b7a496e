package io.bhex.sdk.account;

import android.text.TextUtils;

import io.bhex.baselib.network.BParamsBuilder;
import io.bhex.baselib.network.HttpUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.Urls;
import io.bhex.sdk.account.bean.MobileCodeListBean;
import io.bhex.sdk.account.bean.UserVerifyInfo;
import io.bhex.sdk.account.bean.kyc.KycLevelsResponse;
import io.bhex.sdk.account.bean.kyc.KycUploadImgResponse;
import io.bhex.sdk.security.bean.OrderIdParamResponse;

import java.io.File;
import java.util.List;

/**
 * Account calls outside the login itself: verify codes sent to the user, identity
 * verification (KYC).
 */
public class AccountInfoApi {

    /**
     * Sends the quick-login SMS code to "+<nationalCode> <mobile>"; the reply's order id goes
     * with the code to LoginApi.requestQuickAuthCreate.
     */
    public static void requestMobileVerifyCodeOfQuickLogin(String mobile, String captchaResponse, String captchaId,
                                                           String nationalCode, SimpleResponseListener<OrderIdParamResponse> listener) {
        // The mobile goes without its area code, which is sent as national_code.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_QUICK_LOGIN_SEND_SMS_URL)
                .addParam("mobile", mobile)
                .addParam("national_code", nationalCode)
                .addParam("captcha_response", captchaResponse)
                .addParam("captcha_id", captchaId)
                .build();
        HttpUtils.getInstance().request(params, OrderIdParamResponse.class, listener);
    }

    /**
     * Sends the second-step code of a password login (request id from its first step) to the
     * account's email (isEmail) or mobile.
     */
    public static void requestVerifyCodeOfLogin(boolean isEmail, String requestId, SimpleResponseListener<OrderIdParamResponse> listener) {
        // No account or captcha is sent here; the request id of RequestLoginVerify names the
        // account, so that step must have succeeded first.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_LOGIN_SEND_VERIFY_CODE)
                .addParam("request_id", requestId)
                .addParam("receiver", isEmail ? "email" : "mobile")
                .build();
        HttpUtils.getInstance().request(params, OrderIdParamResponse.class, listener);
    }

    /**
     * Sends a code to the logged-in user's own email (isEmail) or mobile, for the operation type.
     */
    public static void requestVerifyCode(boolean isEmail, String type, String captchaResponse,
                                         SimpleResponseListener<OrderIdParamResponse> listener) {
        // No account is sent, so this needs a logged-in session; receiver picks the user's own
        // email or mobile.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_USER_SEND_VERIFY_CODE)
                .addParam("receiver", isEmail ? "email" : "mobile")
                .addParam("type", type)
                .addParam("captcha_response", captchaResponse)
                .build();
        HttpUtils.getInstance().request(params, OrderIdParamResponse.class, listener);
    }

    /**
     * The countries and their area codes.
     */
    public static void getMobileCodeList(SimpleResponseListener<MobileCodeListBean> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_MOBILE_CODE_LIST)
                .build();
        HttpUtils.getInstance().request(params, MobileCodeListBean.class, listener);
    }

    /**
     * The KYC levels with the user's verify status at each.
     */
    public static void getKycLevels(SimpleResponseListener<KycLevelsResponse> listener) {
        // No parameters: the user is taken from the session cookie.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_KYC_LEVELS_URL)
                .build();
        HttpUtils.getInstance().request(params, KycLevelsResponse.class, listener);
    }

    /**
     * The identity submitted at level one and the last refused reason.
     */
    public static void getUserVerifyInfo(SimpleResponseListener<UserVerifyInfo> listener) {
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_USER_VERIFY_INFO_URL)
                .build();
        HttpUtils.getInstance().request(params, UserVerifyInfo.class, listener);
    }

    /**
     * Level one: the identity document. name is the full name (Chinese identity cards), else
     * firstName and secondName; countryCode is the two-letter code.
     */
    public static void requestBasicVerify(String countryCode, String name, String firstName, String secondName,
                                          int cardType, String cardNo, SimpleResponseListener<ResultResponse> listener) {
        // Name and its two parts are always all added; the caller fills either name or firstName
        // and secondName.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_KYC_BASIC_VERIFY_URL)
                .addParam("country_code", countryCode)
                .addParam("name", name)
                .addParam("first_name", firstName)
                .addParam("second_name", secondName)
                .addParam("card_type", cardType)
                .addParam("card_no", cardNo)
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }

    /**
     * Uploads an identity photo; the reply's url goes into requestPhotoVerify.
     */
    public static void uploadImage(File image, SimpleResponseListener<KycUploadImgResponse> listener) {
        // A multipart upload of one file under the field upload_image_file; each photo is a
        // separate call.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_KYC_UPLOAD_IMAGE_URL)
                .addFile("upload_image_file", image)
                .build();
        HttpUtils.getInstance().request(params, KycUploadImgResponse.class, listener);
    }

    /**
     * Levels two and three: the uploaded photos' urls, in the order the level asks for them.
     */
    public static void requestPhotoVerify(int kycLevel, List<String> imageUrls, SimpleResponseListener<ResultResponse> listener) {
        // The urls go as one comma-joined string, e.g. ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg",
        // so list order is the order sent. An empty list sends "", and a null list throws.
        PostParams params = BParamsBuilder.post()
                .url(Urls.API_KYC_PHOTO_VERIFY_URL)
                .addParam("kyc_level", kycLevel)
                .addParam("images", TextUtils.join(",", imageUrls))
                .build();
        HttpUtils.getInstance().request(params, ResultResponse.class, listener);
    }
}
