/*
 * Decides whether a BaseResponse counts as a success and, on failure, can show a toast. A response
 * succeeds only when its code is empty, "200" or "0" and its message is empty. The deprecated
 * variant can also send a NO_LOGIN failure to BhexSdk's no-cookie notification. All methods are
 * static and keep no state.
 */
package io.bhex.baselib.network.Utils;

import android.content.Context;
import android.text.TextUtils;

import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.BhexSdk;
import io.bhex.sdk.account.bean.enums.ERROR_CODE;

public class CodeUtils {

    /**
     * Returns true only when the code is non-empty and exactly equals the NO_LOGIN code. A null
     * response or an empty code gives false.
     */
    public static boolean isLogonExpires(BaseResponse response) {
        if(response != null && !TextUtils.isEmpty(response.getCode())) {
            return response.getCode().equals(ERROR_CODE.NO_LOGIN.getCode());
        }
        return false;
    }

    public static boolean isSuccess(BaseResponse response) {
        // Both parts must hold. For example, code "200" with message "fail" is not a success, and
        // neither is an empty code with a message.
        if (response != null
                && (TextUtils.isEmpty(response.getCode()) || response.getCode().equalsIgnoreCase("200") || response.getCode().equalsIgnoreCase("0"))
                && TextUtils.isEmpty(response.getMsg())) {
            return true;
        }
        return false;
    }

    public static boolean isSuccess(BaseResponse response, boolean showErrorToast) {
        if (response != null) {
            if ((TextUtils.isEmpty(response.getCode()) || response.getCode().equalsIgnoreCase("200") || response.getCode().equalsIgnoreCase("0"))
                    && TextUtils.isEmpty(response.getMsg())) {
                return true;
            } else {
                // The server message is preferred. With an empty message and code "500", the toast
                // reads "Please try again later [500]".
                if (showErrorToast) {
                    String message = response.getMsg();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showShort(message);
                    } else {
                        ToastUtils.showShort("Please try again later [" + response.getCode() + "]");
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same result as the two-argument check. When showErrorDialog is set and the code equals
     * NO_LOGIN, it also passes the context to BhexSdk.NoCookieNotity, after any toast.
     */
    @Deprecated
    public static boolean isSuccess(Context context, BaseResponse response, boolean showErrorToast , boolean showErrorDialog) {
        if (response != null) {
            if ((TextUtils.isEmpty(response.getCode()) || response.getCode().equalsIgnoreCase("200") || response.getCode().equalsIgnoreCase("0"))
                    && TextUtils.isEmpty(response.getMsg())) {
                return true;
            } else {
                if (showErrorToast) {
                    String message = response.getMsg();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showShort(message);
                    } else {
                        ToastUtils.showShort("Please try again later [" + response.getCode() + "]");
                    }
                }
                // The code may still be empty or null here when the response carries a message.
                if (showErrorDialog && TextUtils.equals(response.getCode(), ERROR_CODE.NO_LOGIN.getCode())) {
                    BhexSdk.NoCookieNotity(context, null);
                }
            }
        }
        // A null response returns false without any toast or notification.
        return false;
    }

}
