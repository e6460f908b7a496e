/*
 * Decides whether the user has enough second-factor bindings and otherwise shows an action sheet
 * that leads to the missing binding screens. The check passes when Google Authenticator is bound,
 * or when both email and mobile are set. One overload fetches fresh user info from the server
 * first, one checks a given bean silently, and one checks a given bean and prompts. Results reach
 * callers through VerifyListener.
 */
package io.bhex.app.utils;

import android.content.Context;
import android.text.TextUtils;

import io.bhex.app.R;
import io.bhex.app.view.alertview.AlertView;
import io.bhex.app.view.alertview.OnItemClickListener;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.LoginApi;
import io.bhex.sdk.account.UserManager;
import io.bhex.sdk.account.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class VerifyUtil {

    /**
     * Asynchronous form: nothing is returned, and verifyListener fires only after GetUserInfo
     * succeeds. If the response is not a success, the listener is never called.
     */
    public static void is2FA(final Context context, final VerifyListener verifyListener) {
        LoginApi.GetUserInfo(new SimpleResponseListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                super.onSuccess(userInfoBean);
                if (!CodeUtils.isSuccess(userInfoBean, true))
                    return;
                // The fetched info is stored through UserManager before the check, so later
                // callers of the bean-based overloads can see the current bindings.
                UserManager.getInstance().saveUserInfo(userInfoBean);
                final boolean hasGA = userInfoBean.isBindGA();
                final boolean hasEmail = !TextUtils.isEmpty(userInfoBean.getEmail());
                final boolean hasMsm = !TextUtils.isEmpty(userInfoBean.getMobile());

                List<String> noVerify = new ArrayList<>();
                // Example: no GA, empty email and a set mobile gives the options [GA, email]. No
                // GA, a set email and an empty mobile gives [GA, mobile]. With GA bound the list
                // stays empty and the check passes.
                if (!hasGA && !hasEmail) {
                    noVerify.add(context.getResources().getString(R.string.string_auth_ga));
                    noVerify.add(context.getResources().getString(R.string.string_auth_email));
                } else if (!hasGA && !hasMsm) {
                    noVerify.add(context.getResources().getString(R.string.string_auth_ga));
                    noVerify.add(context.getResources().getString(R.string.string_auth_msm));
                }
                String[] ad = new String[noVerify.size()];
                ad = noVerify.toArray(ad);
                if (ad != null && ad.length > 0) {
                    new AlertView(context.getResources().getString(R.string.string_2fa_alert_title),
                            null, context.getResources().getString(R.string.string_cancel),
                            null, ad, context, AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position -1 does nothing. Position 0 is always the GA entry. Any
                            // other index is the second entry, which is email when email is
                            // missing and mobile otherwise, matching how the list was built.
                            if (position == -1) {

                            } else if (position == 0) {
                                IntentUtils.goBindGAHelp(context);
                            } else {
                                if (!hasEmail)
                                    IntentUtils.goBindEmail(context);
                                else
                                    IntentUtils.goBindMobile(context);
                            }
                        }
                    }).show();
                    // The listener gets false right after the sheet is shown, not after the user
                    // picks an option, so binding through the sheet never triggers a later true
                    // callback.
                    if (verifyListener != null)
                        verifyListener.on2FAVerify(false);
                } else {
                    if (verifyListener != null)
                        verifyListener.on2FAVerify(true);
                }

            }
        });
    }

    /**
     * Silent check on a bean the caller already holds: no network call and no UI. It returns false
     * in exactly the two cases where the other overloads would show the sheet.
     */
    public static boolean is2FA(final Context context, UserInfoBean userInfoBean) {
        final boolean hasGA = userInfoBean.isBindGA();
        final boolean hasEmail = !TextUtils.isEmpty(userInfoBean.getEmail());
        final boolean hasMsm = !TextUtils.isEmpty(userInfoBean.getMobile());

        List<String> noVerify = new ArrayList<>();
        if (!hasGA && !hasEmail) {
            return false;
        } else if (!hasGA && !hasMsm) {
            return false;
        }
        return true;
    }

    /**
     * Same prompt-and-callback flow as the network overload, but synchronous on the supplied bean.
     * The bean is neither refreshed nor saved.
     */
    public static void is2FA(final Context context, UserInfoBean userInfoBean, final VerifyListener verifyListener) {
        final boolean hasGA = userInfoBean.isBindGA();
        final boolean hasEmail = !TextUtils.isEmpty(userInfoBean.getEmail());
        final boolean hasMsm = !TextUtils.isEmpty(userInfoBean.getMobile());

        List<String> noVerify = new ArrayList<>();
        if (!hasGA && !hasEmail) {
            noVerify.add(context.getResources().getString(R.string.string_auth_ga));
            noVerify.add(context.getResources().getString(R.string.string_auth_email));
        } else if (!hasGA && !hasMsm) {
            noVerify.add(context.getResources().getString(R.string.string_auth_ga));
            noVerify.add(context.getResources().getString(R.string.string_auth_msm));
        }
        String[] ad = new String[noVerify.size()];
        ad = noVerify.toArray(ad);
        if (ad != null && ad.length > 0) {
            new AlertView(context.getResources().getString(R.string.string_2fa_alert_title),
                    null, context.getResources().getString(R.string.string_cancel),
                    null, ad, context, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == -1) {

                    } else if (position == 0) {
                        IntentUtils.goBindGAHelp(context);
                    } else {
                        if (!hasEmail)
                            IntentUtils.goBindEmail(context);
                        else
                            IntentUtils.goBindMobile(context);
                    }
                }
            }).show();
            if (verifyListener != null)
                verifyListener.on2FAVerify(false);
        } else {
            if (verifyListener != null)
                verifyListener.on2FAVerify(true);
        }
    }

    /**
     * 二次验证检查结果回调
     */
    public interface VerifyListener {
        void on2FAVerify(boolean result);
    }
}
