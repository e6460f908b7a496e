/*
 * Drives the forgot-password screen, where the user picks email or phone, asks for a verification
 * code and then submits the account and code. Tapping the code link first checks the account field
 * and the network, shows a progress dialog and starts the DeepKnowVerify check; the token from its
 * listener goes to the presenter's verifyFirstRequest with the mode, the area code without its
 * plus sign and the account view. The next button sends the same data with the code view to
 * findPasswdCheck. checkSuccess then opens a two-factor screen or the reset screen. The isEmail
 * field, set from the intent and by the tabs, steers every request.
 */
package io.bhex.app.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.account.presenter.ForgetPasswdPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.safe.DeepKnowVerify;
import io.bhex.app.safe.DeepSEListener;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.app.view.BottomBorderInputView;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.bean.FindPwdCheckResponse;
import io.bhex.sdk.account.bean.MobileCodeListBean;

/**
 * 忘记密码
 */
public class ForgetPasswdActivity extends BaseActivity<ForgetPasswdPresenter, ForgetPasswdPresenter.ForgetPasswdUI>
        implements View.OnClickListener, TextWatcher, ForgetPasswdPresenter.ForgetPasswdUI {
    /**
     * True for email mode and false for phone mode. It comes from the "isEmail" intent extra and
     * is changed by the two tabs through switchVerifyWay.
     */
    private boolean isEmail = true;
    private BottomBorderInputView verifyEt;
    private BottomBorderInputView accountEt;
    private TextView sendVerifyCodeTv;
    private TextView mobileCodeTx;
    private Button btnNext;
    private DeepKnowVerify deepKnowVerify;
    private TopBar topBar;
    /**
     * Request code whose result carries a "token" extra. onActivityResult forwards that token to
     * verifyFirstRequest, the same way the listener's onResult does.
     */
    private static final int VERIFY_REQUEST_CODE = 23;
    /**
     * Callbacks of deepKnowVerify.verify, which starts after the get-code click shows a progress
     * dialog. That dialog is dismissed when the verification dialog shows, when a result arrives
     * and when an error occurs.
     */
    private DeepSEListener baseSEListener = new DeepSEListener() {
        @Override
        public void onShowDialog() {
            getUI().dismissProgressDialog();
        }
        @Override
        public void onCloseDialog(int index) {

        }
        @Override
        public void onDialogReady() {
        }
        @Override
        public void onResult(String token) {
            getUI().dismissProgressDialog();
            // The area code is sent without its plus sign, so "+86" becomes "86". In email mode
            // the value is still read from the hidden area-code view.
            getPresenter().verifyFirstRequest(isEmail, mobileCodeTx.getText().toString().replace("+", ""),
                    accountEt, token);
        }
        @Override
        public void onError(String errorId, String errorTips) {
            getUI().dismissProgressDialog();
            // The error id is appended directly after the generic network-exception text.
            ToastUtils.showShort(getString(R.string.string_net_exception) + errorId);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_passwd_layout;
    }
    @Override
    protected void initView() {
        super.initView();
        deepKnowVerify = DeepKnowVerify.getInstance(this);
        topBar = viewFinder.find(R.id.topBar);
        topBar.setLeftImg(R.mipmap.icon_close);
        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewFinder.textView(R.id.tab_a_name).setText(getString(R.string.string_verify_email));
        viewFinder.textView(R.id.tab_b_name).setText(getString(R.string.string_verify_mobile));

        // With no intent extra, the screen opens in email mode.
        Intent intent = getIntent();
        if (null != intent) {
            isEmail = intent.getBooleanExtra("isEmail", true);
        }

        accountEt = viewFinder.find(R.id.account_et);
        verifyEt = viewFinder.find(R.id.verify_code_et);
        // Must run before setDefaultMobileCode, because switchVerifyWay is what assigns
        // mobileCodeTx, sendVerifyCodeTv and btnNext.
        switchVerifyWay(isEmail);
        setTab(isEmail);
        setDefaultMobileCode();
    }


    /**
     * Enables the next button only when both the account and the code are non-empty. It runs on
     * every text change in either field.
     */
    private void checkEditText() {
        String account = accountEt.getInputString();
        String verifyCode = verifyEt.getInputString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(verifyCode)) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
    }

    /**
     * Shows the default area code with a leading plus. If the code is empty, the view keeps its
     * layout text.
     */
    private void setDefaultMobileCode() {
        String mobileCode = CommonUtil.getDefaultMobileCode(this);
        if (!TextUtils.isEmpty(mobileCode)) {
            mobileCodeTx.setText("+" + mobileCode);
        }
    }

    /**
     * Tab a is email and tab b is phone. The chosen tab gets its indicator and blue text, and the
     * other is greyed, using the night grey when black mode is on.
     */
    private void setTab(boolean isEmail) {
        if (isEmail) {
            viewFinder.find(R.id.tab_a_indicator).setVisibility(View.VISIBLE);
            viewFinder.find(R.id.tab_b_indicator).setVisibility(View.GONE);

            viewFinder.textView(R.id.tab_a_name).setTextColor(getResources().getColor(R.color.blue));
            viewFinder.textView(R.id.tab_b_name).setTextColor(getResources().getColor(CommonUtil.isBlackMode() ? R.color.third_text_color_night
                    : R.color.third_text_color));
        } else {
            viewFinder.find(R.id.tab_a_indicator).setVisibility(View.GONE);
            viewFinder.find(R.id.tab_b_indicator).setVisibility(View.VISIBLE);

            viewFinder.textView(R.id.tab_a_name).setTextColor(getResources().getColor(CommonUtil.isBlackMode() ? R.color.third_text_color_night
                    : R.color.third_text_color));
            viewFinder.textView(R.id.tab_b_name).setTextColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * Switching modes empties both fields and clears their errors, so text typed under one tab
     * never carries over into the other.
     */
    private void switchVerifyWay(boolean isEmail) {
        this.isEmail = isEmail;
        if (this.isEmail) {
            viewFinder.find(R.id.mobile_code_linear).setVisibility(View.GONE);
        } else {
            viewFinder.find(R.id.mobile_code_linear).setVisibility(View.VISIBLE);
        }
        accountEt.setInputString("");
        verifyEt.setInputString("");
        accountEt.clearError();
        verifyEt.clearError();
        // These lookups repeat on every switch. The first call, from initView, sets the view
        // fields that the other methods rely on.
        sendVerifyCodeTv = viewFinder.textView(R.id.get_verify_code);
        mobileCodeTx = viewFinder.textView(R.id.mobile_code);
        btnNext = viewFinder.find(R.id.btn_nextstep);
        // The wider 68 dp left padding applies only in phone mode, when the area-code row is
        // visible.
        accountEt.setPaddingLeft(PixelUtils.dp2px(this.isEmail ? 8 : 68));
        accountEt.setInputHint(getString(this.isEmail ? R.string.enter_email : R.string.enter_phone_number));
        accountEt.setInputMode(0);
        verifyEt.setPaddingRight(PixelUtils.dp2px(80));
        verifyEt.setInputHint(getString(R.string.enter_verify));
        verifyEt.setInputMode(0);
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.tab_a_rela).setOnClickListener(this);
        viewFinder.find(R.id.tab_b_rela).setOnClickListener(this);
        viewFinder.find(R.id.mobile_code_linear).setOnClickListener(this);
        viewFinder.find(R.id.btn_nextstep).setOnClickListener(this);
        viewFinder.find(R.id.get_verify_code).setOnClickListener(this);

        deepKnowVerify.ignoreDPView(viewFinder.find(R.id.get_verify_code), "ForgetPasswdActivity");
        // Both fields report their changes to this activity, whose onTextChanged rechecks the next
        // button.
        accountEt.addTextWatch(this);
        verifyEt.addTextWatch(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_a_rela:
                switchVerifyWay(true);
                setTab(true);
                break;
            case R.id.tab_b_rela:
                switchVerifyWay(false);
                setTab(false);
                break;
            case R.id.mobile_code_linear:
                // Opens the area-code list with request code 18. The chosen code comes back in
                // onActivityResult.
                IntentUtils.goMobileCodeList(this, 18, "area_code");
                break;
            case R.id.get_verify_code:
                // An empty account stops here with a toast that matches the mode, before any
                // network check or verification starts.
                String account = accountEt.getInputString();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShort(this, getResources().getString(isEmail ? R.string.input_email : R.string.input_phone_number));
                    return;
                }
                accountEt.clearError();
                if (!NetWorkStatus.isConnected(this)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.hint_network_not_connect));
                    return;
                }

                // The listener's callbacks dismiss this dialog again.
                getUI().showProgressDialog("", "");
                deepKnowVerify.verify(baseSEListener);
                break;
            case R.id.btn_nextstep:
                // Passes the input views themselves rather than their text, together with the mode
                // and the area code stripped of its plus sign.
                getPresenter().findPasswdCheck(isEmail, mobileCodeTx.getText().toString().replace("+", ""),
                        accountEt, verifyEt);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Area-code result: a non-empty national code replaces the shown one, so "852" is
        // displayed as "+852". A null bean or an empty code leaves the view unchanged.
        if (requestCode == 18 && Activity.RESULT_OK == resultCode) {
            MobileCodeListBean.MobileCodeBean mobileCodeBean = (MobileCodeListBean.MobileCodeBean)
                    data.getSerializableExtra("mobileCode");
            if (null != mobileCodeBean) {
                String nameCode = mobileCodeBean.getNationalCode();
                if (!TextUtils.isEmpty(nameCode)) {
                    mobileCodeTx.setText("+" + nameCode);
                }
            }
        } else if (requestCode == VERIFY_REQUEST_CODE && Activity.RESULT_OK == resultCode && null != data) {
            // Forwards the returned token exactly as the listener's onResult does.
            String token = data.getStringExtra("token");
            getPresenter().verifyFirstRequest(isEmail, mobileCodeTx.getText().toString().replace("+", ""),
                    accountEt, token);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification helper obtained in initView.
        deepKnowVerify.destroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkEditText();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void setAuthTv(String text) {
        sendVerifyCodeTv.setText(text);
    }

    @Override
    public void setAuthTvStatus(boolean status) {
        // Disabling the link also greys its text with the skin's dark-50 colour. Enabling it
        // restores the blue text.
        sendVerifyCodeTv.setEnabled(status);
        sendVerifyCodeTv.setTextColor(status ? getResources().getColor(R.color.blue) : SkinColorUtil.getDark50(this));
    }

    @Override
    public void checkSuccess(boolean isEmail, final String account, final String verifyCode, FindPwdCheckResponse result) {
        // A null result does nothing. If 2FA is needed, the two-step screen opens with request
        // code 22. Otherwise the reset screen opens only when a request id is present, so an empty
        // id leaves the user on this screen.
        if(null != result) {
            if (result.isNeed2FA()) {
                IntentUtils.goFindPwdTwoVerify(this, 22, isEmail, account, verifyCode, result);
            } else {
                String requestId = result.getRequestId();
                if (!TextUtils.isEmpty(requestId)) {
                    IntentUtils.goFindPasswd(this, isEmail, account, verifyCode, requestId);
                }
            }
        }
    }

    @Override
    public boolean isChinaMobile() {
        // True only in phone mode when the displayed code is exactly "+86". Email mode always
        // gives false.
        return !isEmail && mobileCodeTx.getText().toString().equals("+86");
    }

    @Override
    protected ForgetPasswdPresenter createPresenter() {
        return new ForgetPasswdPresenter();
    }

    @Override
    protected ForgetPasswdPresenter.ForgetPasswdUI getUI() {
        return this;
    }
}
