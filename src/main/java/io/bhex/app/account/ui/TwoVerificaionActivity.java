/*
 * Collects a second-factor code and returns it to the calling screen as a TwoVerifyBean result.
 * initView reads the caller's extras and picks which tabs show. Tab A takes a GA code pasted from
 * the clipboard. Tab B takes an SMS or email code that is requested through the presenter. The
 * presenter reports back through the TwoVerificaionUI methods: they relabel the send-code text,
 * enable or disable it, and store the order id that a later SMS or email submit needs. On submit
 * the inputs are checked and packed into the bean with the token and request id, and the activity
 * finishes with RESULT_OK.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.account.presenter.TwoVerificaionPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.app.view.InputView;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.trade.bean.TwoVerifyBean;

public class TwoVerificaionActivity extends BaseActivity<TwoVerificaionPresenter, TwoVerificaionPresenter.TwoVerificaionUI> implements TwoVerificaionPresenter.TwoVerificaionUI, View.OnClickListener, TextWatcher {
    private static final String FROM_LOGIN = "fromlogin";
    private String from = "";
    private String requestId = "";
    /**
     * Which tab is active, where true means GA. initView and the tab clicks keep it in step with
     * the visible indicators, and submit uses it to pick the auth type.
     */
    private boolean isSelectGAVerify = true;
    private boolean bindGA;//是否绑定GA
    private boolean bindMobile;//是否绑定手机
    private boolean bindEmail;//是否绑定邮箱
    /**
     * Says whether tab B is email (true) or SMS (false). It is copied once from bindEmail, so
     * email wins when both email and mobile are bound.
     */
    private boolean isVerifyEmail;
    private String type = "";
    private InputView verifyEt;
    private InputView financePasswd;
    /**
     * Empty until updateOrderId stores the id the presenter reports. submit refuses an SMS or
     * email code while it is empty.
     */
    private String currentOrderId = "";
    /**
     * Empty until onActivityResult receives one. It is sent with post-login code requests and
     * copied into the result bean as the captcha response.
     */
    private String token = "";
    private boolean isFromWithdraw = false;
    private TextView sendVerifyCodeTv;
    private Button btnSubmit;
    private static final int VERIFY_REQUEST_CODE = 24;
    private View verifyCodeRela;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_two_verify_layout;
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.tab_a_rela).setOnClickListener(this);
        viewFinder.find(R.id.tab_b_rela).setOnClickListener(this);
        viewFinder.find(R.id.btn_submit).setOnClickListener(this);
        viewFinder.find(R.id.paste).setOnClickListener(this);
        viewFinder.find(R.id.get_verify_code).setOnClickListener(this);
        // verifyEt is only assigned in initView, so this line needs initView to have run first;
        // otherwise the field is still null here.
        verifyEt.addTextWatch(this);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = this.getIntent();
        // from, requestId and type are null when the extras are absent. The later checks are
        // written as constant.equals(from), so a null from just means neither the login nor the
        // withdraw flow.
        from = intent.getStringExtra("from");
        requestId = intent.getStringExtra("requestId");
        type = intent.getStringExtra("type");
        bindGA = intent.getBooleanExtra("bindGA", false);
        bindMobile = intent.getBooleanExtra("bindMobile", false);
        bindEmail = intent.getBooleanExtra("bindEmail", false);
        isVerifyEmail = bindEmail;
        verifyCodeRela = viewFinder.find(R.id.verify_code_rela);
        //绑定了GA验证优先
        if (bindGA) {
            // With GA bound, tab A starts selected and shows the paste button. Otherwise tab A is
            // hidden and tab B starts selected with the send-code button. Example: bindGA=false,
            // bindMobile=true, bindEmail=false hides tab A, and the block below shows tab B
            // labelled SMS.
            viewFinder.find(R.id.tab_a_rela).setVisibility(View.VISIBLE);
            isSelectGAVerify = true;
            viewFinder.find(R.id.tab_a_indicator).setVisibility(View.VISIBLE);
            viewFinder.find(R.id.tab_b_indicator).setVisibility(View.GONE);
            viewFinder.find(R.id.paste).setVisibility(View.VISIBLE);
            viewFinder.find(R.id.get_verify_code).setVisibility(View.GONE);
        } else {
            viewFinder.find(R.id.tab_a_rela).setVisibility(View.GONE);
            isSelectGAVerify = false;
            viewFinder.find(R.id.tab_a_indicator).setVisibility(View.GONE);
            viewFinder.find(R.id.tab_b_indicator).setVisibility(View.VISIBLE);
            viewFinder.find(R.id.paste).setVisibility(View.GONE);
            viewFinder.find(R.id.get_verify_code).setVisibility(View.VISIBLE);
        }
        //如果在绑定情况下默认优先显示邮箱认证
        if (!isVerifyEmail && bindMobile) {
            // isVerifyEmail equals bindEmail at this point. So the else-if fires exactly when
            // email is bound, and the first branch fires only when mobile is bound without email.
            // With neither bound, tab B stays hidden.
            viewFinder.find(R.id.tab_b_rela).setVisibility(View.VISIBLE);
            viewFinder.textView(R.id.tab_b_name).setText(getString(R.string.string_sms_auth));
        } else if (isVerifyEmail && bindEmail) {
            viewFinder.find(R.id.tab_b_rela).setVisibility(View.VISIBLE);
            viewFinder.textView(R.id.tab_b_name).setText(getString(R.string.string_email_auth));
        } else {
            viewFinder.find(R.id.tab_b_rela).setVisibility(View.GONE);
        }
        financePasswd = viewFinder.find(R.id.verify_finance_passwd);
        // Only the withdraw flow shows the fund password field, and submit then requires it to be
        // filled.
        if ("from_withdraw".equals(from)) {
            isFromWithdraw = true;
            financePasswd.setVisibility(View.VISIBLE);
        }
        sendVerifyCodeTv = viewFinder.textView(R.id.get_verify_code);
        btnSubmit = viewFinder.find(R.id.btn_submit);
        verifyEt = viewFinder.find(R.id.verify_code_et);
        verifyEt.setPaddingLeft(PixelUtils.dp2px(8.0F));
        verifyEt.setPaddingRight(PixelUtils.dp2px(80.0F));
        verifyEt.setInputHint(getString(R.string.input_verify));
        verifyEt.setInputMode(0);
        // With no second factor bound there is nothing to verify. The submit button is hidden and
        // an error toast is shown, but the screen stays open.
        if (!bindGA && !bindEmail && !bindMobile) {
            btnSubmit.setVisibility(View.GONE);
            ToastUtils.showShort(this, getString(R.string.verify_service_exception));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 24 and non-null data is used. Its token is
        // kept for the submit bean, and a code request is sent through the presenter at once using
        // the current email-or-SMS choice.
        if (requestCode == VERIFY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            token = data.getStringExtra("token");
            getPresenter().verifyAfterLogin(isVerifyEmail, token, type);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_a_rela:
                isSelectGAVerify = true;
                viewFinder.find(R.id.paste).setVisibility(View.VISIBLE);
                viewFinder.find(R.id.get_verify_code).setVisibility(View.GONE);
                viewFinder.find(R.id.tab_a_indicator).setVisibility(View.VISIBLE);
                viewFinder.find(R.id.tab_b_indicator).setVisibility(View.GONE);
                // The selected tab name turns blue, and the other takes the dark colour for the
                // current day or night mode.
                viewFinder.textView(R.id.tab_a_name).setTextColor(getResources().getColor(R.color.blue));
                viewFinder.textView(R.id.tab_b_name).setTextColor(getResources().getColor(!CommonUtil.isBlackMode() ? R.color.dark : R.color.dark_night));
                break;
            case R.id.tab_b_rela:
                isSelectGAVerify = false;
                viewFinder.find(R.id.paste).setVisibility(View.GONE);
                viewFinder.find(R.id.get_verify_code).setVisibility(View.VISIBLE);
                viewFinder.find(R.id.tab_a_indicator).setVisibility(View.GONE);
                viewFinder.find(R.id.tab_b_indicator).setVisibility(View.VISIBLE);
                viewFinder.textView(R.id.tab_a_name).setTextColor(getResources().getColor(!CommonUtil.isBlackMode() ? R.color.dark : R.color.dark_night));
                viewFinder.textView(R.id.tab_b_name).setTextColor(getResources().getColor(R.color.blue));
                break;
            case R.id.btn_submit:
                // Passes the current field values in; submit then runs its own checks on them.
                submit(isSelectGAVerify, isVerifyEmail, verifyEt, currentOrderId);
                break;
            case R.id.paste:
                verifyEt.setInputString(CommonUtil.pasteText(TwoVerificaionActivity.this));
                break;
            case R.id.get_verify_code:
                // The login flow asks for a code by requestId. Any other flow uses token and type,
                // and token is still empty unless onActivityResult has supplied one.
                if ("fromlogin".equals(from)) {
                    getPresenter().verifyBeforLogin(isVerifyEmail, requestId);
                } else {
                    getPresenter().verifyAfterLogin(isVerifyEmail, token, type);
                }
                break;
        }
    }

    private void submit(boolean isSelectGAVerify, boolean isSelectEmailVerify, InputView verifyInp, String currentOrderId) {
        // A GA code needs no order id. An SMS or email code is accepted only after updateOrderId
        // has stored an order id; otherwise an invalid-code toast is shown.
        if (isSelectGAVerify || !TextUtils.isEmpty(currentOrderId)) {
            // The fund password is read even outside the withdraw flow and copied into the bean as
            // is. Only the withdraw flow requires it to be non-empty.
            String tradepsd = financePasswd.getInputString();
            if (isFromWithdraw && TextUtils.isEmpty(tradepsd)) {
                ToastUtils.showShort(TwoVerificaionActivity.this, getString(R.string.input_finance_passwd));
                return;
            }
            String verifyStr = verifyInp.getInputString();
            if (TextUtils.isEmpty(verifyStr)) {
                ToastUtils.showShort(TwoVerificaionActivity.this, getString(R.string.input_verify));
                return;
            }
            Intent intent = new Intent();
            TwoVerifyBean bean = new TwoVerifyBean();
            // auth_type is 3 for GA, 2 for email and 1 for SMS. For example, tab B with
            // isSelectEmailVerify false gives 1.
            bean.setAuth_type(isSelectGAVerify ? 3 : (isSelectEmailVerify ? 2 : 1));
            bean.setCaptcha_response(token);
            bean.setCaptcha_id("127fa24522a64cafea491594462e461c");
            bean.setOrder_id(currentOrderId);
            bean.setRequest_id(requestId);
            bean.setVerify_code(verifyStr);
            bean.setTradePwd(tradepsd);
            intent.putExtra("twoVerify", bean);
            // The caller reads the bean from the twoVerify extra of this RESULT_OK intent.
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showShort(TwoVerificaionActivity.this, getString(R.string.string_verify_code_invalid));
        }
    }

    @Override
    protected TwoVerificaionPresenter.TwoVerificaionUI getUI() {
        return this;
    }

    @Override
    protected TwoVerificaionPresenter createPresenter() {
        return new TwoVerificaionPresenter();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so the submit button is enabled only while the code field is
        // non-empty.
        checkEditText();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setAuthTv(String showtxt) {
        // TwoVerificaionUI callback that replaces the send-code label text.
        sendVerifyCodeTv.setText(showtxt);
    }

    @Override
    public void setAuthTvStatus(boolean isClickable) {
        // Disabling also greys the label with the half-strength dark skin colour; enabling shows
        // it blue.
        sendVerifyCodeTv.setEnabled(isClickable);
        sendVerifyCodeTv.setTextColor(isClickable ? getResources().getColor(R.color.blue) : SkinColorUtil.getDark50(this));
    }

    @Override
    public void updateOrderId(String orderId) {
        // Stored for submit, which needs a non-empty id before it accepts an SMS or email code.
        currentOrderId = orderId;
    }

    private void checkEditText() {
        if (TextUtils.isEmpty(verifyEt.getInputString())) {
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setEnabled(true);
        }
    }
}
