/*
 * Drives the OTC account settings screen. Each of five rows (nickname, fund password, identity
 * check, mobile, payment channels) shows a status text and colour, and opens its setup screen when
 * tapped. Status arrives through three UI callbacks: getUserInfoSuccess, showOtcUserInfo and
 * showPayChannelList. The first two store the latest account and OTC profile in fields, and
 * onClick reads those fields to decide whether a tap may proceed. initView paints the mobile row
 * from the cached UserManager user before any callback runs. Red text marks a step still to do,
 * and the dark-50 skin colour marks a step already done.
 */
package io.bhex.app.otc.ui;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.presenter.OtcSettingsPresenter;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserManager;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.account.bean.enums.VERIFY_STATUS;
import io.bhex.sdk.otc.bean.OtcPayChannelListResponse;
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean;
import io.bhex.sdk.otc.bean.OtcUserInfo;

import java.util.List;

public class OtcSettingsActivity extends BaseActivity<OtcSettingsPresenter, OtcSettingsPresenter.OtcSettingsUI>
        implements OtcSettingsPresenter.OtcSettingsUI, View.OnClickListener {

    /**
     * Account profile, first taken from UserManager in initView and then replaced by each non-null
     * getUserInfoSuccess result; onClick reads its mobile and trade-password flags.
     */
    private UserInfoBean userInfo;
    /**
     * OTC profile from the latest non-null showOtcUserInfo; while it is null, onClick skips every
     * nickname and identity-check gate.
     */
    private OtcUserInfo currentOtcUserInfo;
    /**
     * Last payment channel response given to showPayChannelList, stored even when it is null.
     */
    private OtcPayChannelListResponse currentPayChannelList;
    /**
     * True only after showOtcUserInfo has seen a non-empty nickname.
     */
    private boolean isSetNickName;

    /**
     * Sends taps on all five rows to onClick; a row a callback later marks unclickable, such as an
     * already bound mobile, stops reaching it.
     */
    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.nickname_rela).setOnClickListener(this);
        viewFinder.find(R.id.finance_passwd_rela).setOnClickListener(this);
        viewFinder.find(R.id.kyc_rela).setOnClickListener(this);
        viewFinder.find(R.id.mobile_rela).setOnClickListener(this);
        viewFinder.find(R.id.pay_channel_rela).setOnClickListener(this);
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        // A null result is ignored, so the earlier userInfo and row states stay as they were.
        if (userInfoBean != null) {
            userInfo = userInfoBean;

            // A non-empty mobile marks the row bound and unclickable; an empty one keeps the row
            // tappable and only turns its current text red.
            if (!TextUtils.isEmpty(userInfo.getMobile())) {
                viewFinder.textView(R.id.auth_mobile_status).setText(getString(R.string.string_binded));
                viewFinder.find(R.id.mobile_rela).setClickable(false);
                viewFinder.textView(R.id.auth_mobile_status).setTextColor(SkinColorUtil.getDark50(OtcSettingsActivity.this));
            } else {
                viewFinder.find(R.id.mobile_rela).setClickable(true);
                viewFinder.textView(R.id.auth_mobile_status).setTextColor(getResources().getColor(R.color.red));
            }

            // Only the VERIFY_CHECKED status locks the identity row, with its colour picked by
            // night mode; any other status shows that status's own description and leaves the row
            // tappable.
            if (userInfo.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECKED.getmStatus()) {
                viewFinder.textView(R.id.auth_kyc_status).setTextColor(getResources().getColor(CommonUtil.isBlackMode() ? R.color.dark50_night: R.color.dark50));
                viewFinder.textView(R.id.auth_kyc_status).setText(getString(R.string.string_binded));
                viewFinder.find(R.id.kyc_rela).setClickable(false);
            } else {
                viewFinder.textView(R.id.auth_kyc_status).setText(getString(VERIFY_STATUS.getDescByStatus(userInfo.getVerifyStatus())));
                viewFinder.find(R.id.kyc_rela).setClickable(true);
            }

        }
    }

    @Override
    protected void initView() {
        super.initView();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setCollapsedTitleTextColor(SkinColorUtil.getDark(this));
        collapsingToolbarLayout.setExpandedTitleColor(SkinColorUtil.getDark(this));
        setSupportActionBar(toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Repeats the mobile branch of getUserInfoSuccess, so the row has a state before any
        // callback arrives.
        userInfo = UserManager.getInstance().getUserInfo();

        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            viewFinder.textView(R.id.auth_mobile_status).setText(getString(R.string.string_binded));
            viewFinder.find(R.id.mobile_rela).setClickable(false);
            viewFinder.textView(R.id.auth_mobile_status).setTextColor(SkinColorUtil.getDark50(OtcSettingsActivity.this));
        } else {
            viewFinder.find(R.id.mobile_rela).setClickable(true);
            viewFinder.textView(R.id.auth_mobile_status).setTextColor(getResources().getColor(R.color.red));
        }
    }

    @Override
    public void onClick(View v) {
        // Gated rows check prerequisites in a fixed order (nickname, then mobile, then trade
        // password, with the identity check added for payment channels), and the first one missing
        // shows a toast instead of navigating.
        switch (v.getId()) {
            case R.id.finance_passwd_rela:
                if (currentOtcUserInfo != null && TextUtils.isEmpty(currentOtcUserInfo.getNickName())) {
                    ToastUtils.showShort(getString(R.string.string_input_nickname_please));
                    return;
                }
                // Without userInfo, the tap only asks the presenter to fetch it, and the user must
                // tap again to reach the password screen.
                if (userInfo != null) {
                    IntentUtils.goFinancePasswd(this, userInfo.isBindTradePwd());
                } else {
                    getPresenter().getUserInfo();
                }
                break;
            case R.id.kyc_rela:
                if (currentOtcUserInfo != null && TextUtils.isEmpty(currentOtcUserInfo.getNickName())) {
                    ToastUtils.showShort(getString(R.string.string_input_nickname_please));
                    return;
                }

                // When userInfo is null, the mobile and password checks are skipped and the
                // identity screen still opens.
                if (userInfo != null) {
                    if (TextUtils.isEmpty(userInfo.getMobile())) {
                        ToastUtils.showShort(getString(R.string.string_set_mobile_please));
                        return;
                    }
                    if (!userInfo.isBindTradePwd()) {
                        ToastUtils.showShort(getString(R.string.string_input_trade_passwd_please));
                        return;
                    }
                }

                IntentUtils.goIdentityAuth(this);
                break;
            case R.id.mobile_rela:
                if (currentOtcUserInfo != null && TextUtils.isEmpty(currentOtcUserInfo.getNickName())) {
                    ToastUtils.showShort(getString(R.string.string_input_nickname_please));
                    return;
                }
                IntentUtils.goBindMobile(this);
                break;
            // The nickname row has no gate because every other row waits on it.
            case R.id.nickname_rela:
                IntentUtils.goSetOtcNickName(this);
                break;
            case R.id.pay_channel_rela:
                // Example: a profile with a nickname but isVerifyFlag false shows the identity
                // toast and never reaches the mobile or password checks.
                if (currentOtcUserInfo != null) {
                    if (TextUtils.isEmpty(currentOtcUserInfo.getNickName())) {
                        ToastUtils.showShort(getString(R.string.string_input_nickname_please));
                        return;
                    }

                    if (!currentOtcUserInfo.isVerifyFlag()) {
                        ToastUtils.showShort(getString(R.string.string_auth_id_please));
                        return;
                    }
                }
                if (userInfo != null) {
                    if (TextUtils.isEmpty(userInfo.getMobile())) {
                        ToastUtils.showShort(getString(R.string.string_set_mobile_please));
                        return;
                    }
                    if (!userInfo.isBindTradePwd()) {
                        ToastUtils.showShort(getString(R.string.string_input_trade_passwd_please));
                        return;
                    }
                }
                IntentUtils.goPayChannelList(this);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the event still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected OtcSettingsPresenter createPresenter() {
        return new OtcSettingsPresenter();
    }

    @Override
    protected OtcSettingsPresenter.OtcSettingsUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_settings_layout;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public void showOtcUserInfo(OtcUserInfo otcUserInfo) {
        // A null profile is ignored, leaving currentOtcUserInfo and the rows unchanged.
        if (otcUserInfo != null) {
            currentOtcUserInfo = otcUserInfo;
            final String nickName = otcUserInfo.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                isSetNickName = true;
                viewFinder.textView(R.id.nick_name_status).setText(nickName);
                viewFinder.find(R.id.nickname_rela).setClickable(false);
                viewFinder.textView(R.id.nick_name_status).setTextColor(SkinColorUtil.getDark50(OtcSettingsActivity.this));
            } else {
                isSetNickName = false;
                viewFinder.find(R.id.nickname_rela).setClickable(true);
                viewFinder.textView(R.id.nick_name_status).setTextColor(getResources().getColor(R.color.red));
            }

            // A bound trade password switches the row to the modify text; otherwise the current
            // text stays and only turns red.
            if (otcUserInfo.isBindTradePwd()) {
                viewFinder.textView(R.id.finance_passed_status).setText(getString(R.string.string_modify));
                viewFinder.textView(R.id.finance_passed_status).setTextColor(SkinColorUtil.getDark50(OtcSettingsActivity.this));
            } else {
                viewFinder.textView(R.id.finance_passed_status).setTextColor(getResources().getColor(R.color.red));
            }

            // This overwrites the KYC text that getUserInfoSuccess wrote: the OTC profile comes
            // after the user's answer, so it decides that row, as it decides the channels' gate.
            if (otcUserInfo.isVerifyFlag()) {
                viewFinder.textView(R.id.auth_kyc_status).setText(getString(R.string.string_binded));
                viewFinder.textView(R.id.auth_kyc_status).setTextColor(SkinColorUtil.getDark50(OtcSettingsActivity.this));
            } else {
                viewFinder.textView(R.id.auth_kyc_status).setText(getString(R.string.string_set));
                viewFinder.textView(R.id.auth_kyc_status).setTextColor(getResources().getColor(R.color.red));
            }
        }
    }

    @Override
    public void showPayChannelList(OtcPayChannelListResponse response) {
        // Assigned before the null check, so a null response also clears the stored list.
        currentPayChannelList = response;
        if (currentPayChannelList != null) {
            List<OtcPaymentChannelBean> otcPaymentChannelBeans = currentPayChannelList.getArray();
            // Any non-empty channel list shows the modify text. A null response, a null array or
            // an empty list all fall through to the red colour below, with the text unchanged.
            if (otcPaymentChannelBeans != null && otcPaymentChannelBeans.size() > 0) {
                viewFinder.textView(R.id.pay_channel_status).setText(getString(R.string.string_modify));
                viewFinder.textView(R.id.pay_channel_status).setTextColor(SkinColorUtil.getDark50(OtcSettingsActivity.this));
                return;
            }
        }
        viewFinder.textView(R.id.pay_channel_status).setTextColor(getResources().getColor(R.color.red));
    }
}
