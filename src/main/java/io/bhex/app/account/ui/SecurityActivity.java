/*
 * Shows the account's security settings and the local gesture and fingerprint lock switches, and
 * sends each row to the screen that binds or changes that setting. The settings covered are the
 * login and fund passwords, the authenticator, mobile, email and the anti-phishing code. In
 * initView the labels are first drawn from the user info cached in UserManager. They are refreshed
 * on each onResume through the presenter, whose result comes back in getUserInfoSuccess and
 * redraws every status label. onResume restores the switches from stored state with their
 * listeners detached; onCheckedChanged then handles toggles by starting gesture setup or
 * fingerprint auth, or by clearing the setting, and fingerprint auth returns through
 * onActivityResult with request code 16.
 */
package io.bhex.app.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.bhex.app.R;
import io.bhex.app.account.presenter.SecurityPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.gesture.lock.GestureEditActivity;
import io.bhex.app.safe.SafeUilts;
import io.bhex.app.safe.bean.FingerSwitcher;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.baselib.core.SPEx;
import io.bhex.baselib.utils.SP;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.account.UserManager;
import io.bhex.sdk.account.bean.UserInfoBean;

public class SecurityActivity extends BaseActivity<SecurityPresenter, SecurityPresenter.SecurityUI> implements SecurityPresenter.SecurityUI,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * email and mobile are copied from the last user info shown, and they decide whether the bind
     * rows open a binding screen or an info screen.
     */
    private String email;
    private String mobile;
    private CheckBox gestureCb;
    private CheckBox fingerCb;
    /**
     * May be null when UserManager has no cached info; clicks that need it then request fresh info
     * instead of navigating.
     */
    private UserInfoBean userInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_layout;
    }

    @Override
    protected SecurityPresenter.SecurityUI getUI() {
        return this;
    }

    @Override
    protected SecurityPresenter createPresenter() {
        return new SecurityPresenter();
    }

    @Override
    protected void addEvent() {
        super.addEvent();

        viewFinder.find(R.id.passwd_rela).setOnClickListener(this);
        viewFinder.find(R.id.finance_passwd_rela).setOnClickListener(this);
        viewFinder.find(R.id.ga_rela).setOnClickListener(this);
        viewFinder.find(R.id.msm_rela).setOnClickListener(this);
        viewFinder.find(R.id.email_rela).setOnClickListener(this);
        viewFinder.find(R.id.phishing_code_rela).setOnClickListener(this);
    }

    /**
     * Set in setUserInfoStatus; it stays false until some user info has been shown, so in that
     * case the authenticator row opens the bind help.
     */
    private boolean bindGA;


    /**
     * A null result keeps the previous info and labels unchanged.
     */
    @Override
    public void getUserInfoSuccess(UserInfoBean userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
            setUserInfoStatus(this.userInfo);
        }
    }

    /**
     * Each item follows the same pattern: a present or enabled value gives a bound or modify label
     * in the SkinColorUtil.getDark50 colour, and a missing one gives a not-bound or set label in
     * red. For the anti-phishing code, the code text itself is shown when one is set. Null input
     * leaves the labels as laid out.
     */
    private void setUserInfoStatus(UserInfoBean userInfo) {
        if (userInfo != null) {
            bindGA = userInfo.isBindGA();
            if (bindGA) {//已绑定谷歌验证器
                viewFinder.textView(R.id.auth_ga_status).setText(getString(R.string.string_binded));
                viewFinder.textView(R.id.auth_ga_status).setTextColor(SkinColorUtil.getDark50(SecurityActivity.this));
            } else {
                viewFinder.textView(R.id.auth_ga_status).setText(getString(R.string.string_not_bind));
                viewFinder.textView(R.id.auth_ga_status).setTextColor(getResources().getColor(R.color.red));
            }

            email = userInfo.getEmail();
            if (!TextUtils.isEmpty(email)) {
                viewFinder.textView(R.id.auth_email_status).setText(getString(R.string.string_binded));
                viewFinder.textView(R.id.auth_email_status).setTextColor(SkinColorUtil.getDark50(SecurityActivity.this));
            } else {
                viewFinder.textView(R.id.auth_email_status).setText(getString(R.string.string_not_bind));
                viewFinder.textView(R.id.auth_email_status).setTextColor(getResources().getColor(R.color.red));
            }


            mobile = userInfo.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                viewFinder.textView(R.id.auth_msm_status).setText(getString(R.string.string_binded));
                viewFinder.textView(R.id.auth_msm_status).setTextColor(SkinColorUtil.getDark50(SecurityActivity.this));
            } else {
                viewFinder.textView(R.id.auth_msm_status).setText(getString(R.string.string_not_bind));
                viewFinder.textView(R.id.auth_msm_status).setTextColor(getResources().getColor(R.color.red));
            }

            if (userInfo.isBindTradePwd()) {
                viewFinder.textView(R.id.finance_passed_oporate).setText(getString(R.string.string_modify));
                viewFinder.textView(R.id.finance_passed_oporate).setTextColor(SkinColorUtil.getDark50(SecurityActivity.this));
            } else {
                viewFinder.textView(R.id.finance_passed_oporate).setText(getString(R.string.string_set));
                viewFinder.textView(R.id.finance_passed_oporate).setTextColor(getResources().getColor(R.color.red));
            }

            if (userInfo.isBindPassword()) {
                viewFinder.textView(R.id.passwd_status).setText(getString(R.string.string_modify));
                viewFinder.textView(R.id.passwd_status).setTextColor(SkinColorUtil.getDark50(SecurityActivity.this));
            } else {
                viewFinder.textView(R.id.passwd_status).setText(getString(R.string.string_set));
                viewFinder.textView(R.id.passwd_status).setTextColor(getResources().getColor(R.color.red));
            }


            String code = userInfo.getAntiPhishingCode();
            if (!TextUtils.isEmpty(code)) {
                viewFinder.textView(R.id.phishing_code_status).setText(code);
                viewFinder.textView(R.id.phishing_code_status).setTextColor(SkinColorUtil.getDark50(SecurityActivity.this));
            } else {
                viewFinder.textView(R.id.phishing_code_status).setText(getString(R.string.string_set));
                viewFinder.textView(R.id.phishing_code_status).setTextColor(getResources().getColor(R.color.red));
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();

        Toolbar toolbar = findViewById(R.id.toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setCollapsedTitleTextColor(SkinColorUtil.getDark(this));
        collapsingToolbarLayout.setExpandedTitleColor(SkinColorUtil.getDark(this));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The cached info draws the labels at once; onResume then asks the presenter for fresh
        // data.
        userInfo = UserManager.getInstance().getUserInfo();
        setUserInfoStatus(userInfo);

        gestureCb = viewFinder.find(R.id.gesture_switch);
        fingerCb = viewFinder.find(R.id.fingerprint_switch);
        // The fingerprint row is hidden on devices for which SafeUilts.isSupportFinger returns
        // false; fingerCb is still looked up, so onResume can use it in either case.
        if (!SafeUilts.isSupportFinger(this)) {
            viewFinder.find(R.id.fingerprint_rela).setVisibility(View.GONE);
        }

        collapsingToolbarLayout.setCollapsedTitleTextColor(SkinColorUtil.getDark(this));
        collapsingToolbarLayout.setExpandedTitleColor(SkinColorUtil.getDark(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 16 is the request code passed to IntentUtils.openFinger in onCheckedChanged. Only
        // RESULT_OK with a successful auth stores the open state and shows the switch image as on;
        // any other outcome leaves the stored state as it was.
        if (requestCode == 16) {
            if (resultCode == Activity.RESULT_OK) {
                FingerSwitcher fingerSwitcher = (FingerSwitcher) data.getSerializableExtra("fingerauth");
                if (fingerSwitcher.isAuthSuccess()) {
                    UserManager.getInstance().updateFingerSetOpenStatus(true);
                    ToastUtils.showShort(this, getString(R.string.string_fingerprint_open_success));
                    fingerCb.setButtonDrawable(R.mipmap.icon_switch_button_on);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.passwd_rela:
                // Without user info the tap only starts a fetch; the user has to tap again once
                // getUserInfoSuccess has filled userInfo.
                if (userInfo != null) {
                    if (userInfo.isBindPassword()) {
                        IntentUtils.goUpdatePasswd(SecurityActivity.this);
                    } else {
                        IntentUtils.goSetPwd(SecurityActivity.this);
                    }
                } else {
                    getPresenter().getUserInfo();
                }
                break;
            case R.id.finance_passwd_rela:
                if (userInfo != null) {
                    IntentUtils.goFinancePasswd(SecurityActivity.this, userInfo.isBindTradePwd());
                } else {
                    getPresenter().getUserInfo();
                }
                break;
            case R.id.ga_rela:
                // The bind info screen for the authenticator is given the mobile number, just as
                // the mobile row passes it.
                if (!bindGA) {
                    IntentUtils.goBindGAHelp(this);
                } else {
                    IntentUtils.goBindInfo(this, "ga", mobile);
                }
                break;
            case R.id.msm_rela:
                if (TextUtils.isEmpty(mobile)) {
                    IntentUtils.goBindMobile(SecurityActivity.this);
                } else {
                    IntentUtils.goBindInfo(SecurityActivity.this, "mobile", mobile);
                }
                break;
            case R.id.email_rela:
                if (TextUtils.isEmpty(email)) {
                    IntentUtils.goBindEmail(SecurityActivity.this);
                } else {
                    IntentUtils.goBindInfo(SecurityActivity.this, "email", email);
                }
                break;
            case R.id.phishing_code_rela:
                // Setting an anti-phishing code needs a bound email. The boolean tells the target
                // screen whether a code already exists; for example, it is false when
                // getAntiPhishingCode is empty.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showShort(getString(R.string.string_bing_email_please));
                } else {
                    if(userInfo!=null){
                        if (TextUtils.isEmpty(userInfo.getAntiPhishingCode())) {
                            IntentUtils.goSetAntiPhishingCode(SecurityActivity.this, false);
                        } else {
                            IntentUtils.goSetAntiPhishingCode(SecurityActivity.this, true);
                        }
                    }
                }

                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The listeners are removed before setChecked so that restoring state does not trigger
        // onCheckedChanged, which would open gesture setup or clear the stored gesture or
        // fingerprint setting.
        gestureCb.setOnCheckedChangeListener(null);
        fingerCb.setOnCheckedChangeListener(null);
        // The gesture switch counts as on whenever a non-empty value is stored under
        // gesturepwdkey.
        if (!TextUtils.isEmpty(SPEx.get("gesturepwdkey", ""))) {
            gestureCb.setChecked(true);
            gestureCb.setButtonDrawable(R.mipmap.icon_switch_button_on);
        } else {
            gestureCb.setChecked(false);
            gestureCb.setButtonDrawable(R.mipmap.icon_switch_button_off);
        }
        boolean isFingerOpen = UserManager.getInstance().isFingerSetOpenStatus();
        fingerCb.setChecked(isFingerOpen);
        if (isFingerOpen) {
            fingerCb.setButtonDrawable(R.mipmap.icon_switch_button_on);
        } else {
            fingerCb.setButtonDrawable(R.mipmap.icon_switch_button_off);
        }

        gestureCb.setOnCheckedChangeListener(this);
        fingerCb.setOnCheckedChangeListener(this);

        // Runs on each resume, so changes made in the bind screens opened from this page show up
        // on return.
        if(UserInfo.isLogin()){
            getPresenter().getUserInfo();//获取用户最新信息
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.gesture_switch:
                // Turning the gesture switch on keeps the off image and opens GestureEditActivity;
                // the image turns on only when a later onResume finds a stored gesture key.
                if (isChecked) {
                    gestureCb.setButtonDrawable(R.mipmap.icon_switch_button_off);

                    // 跳转到设置手势界面
                    Intent intent = new Intent(this, GestureEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    //清除之前设置的手势密码
                    SP.remove("gesturepwdkey");
                    ToastUtils.showShort(this, getString(R.string.string_gesture_close_success));
                    gestureCb.setButtonDrawable(R.mipmap.icon_switch_button_off);
                }
                break;
            case R.id.fingerprint_switch:
                if (isChecked) {
                    // If SafeUilts.isFinger returns false, the switch is turned back off. That
                    // setChecked(false) re-enters this listener with false, so the closing branch
                    // below also runs, saves the closed status and shows its toast.
                    if (SafeUilts.isFinger(this)) {
                        // The result arrives in onActivityResult with request code 16; until that
                        // result reports success, the switch stays checked but keeps its current
                        // image.
                        IntentUtils.openFinger(this, 16, "finger_caller_security");
                    } else {
                        fingerCb.setButtonDrawable(R.mipmap.icon_switch_button_off);
                        fingerCb.setChecked(false);
                    }
                } else {
                    UserManager.getInstance().updateFingerSetOpenStatus(false);
                    ToastUtils.showShort(this, getString(R.string.string_fingerprint_close_success));
                    fingerCb.setButtonDrawable(R.mipmap.icon_switch_button_off);
                }
                break;
        }
    }
}
