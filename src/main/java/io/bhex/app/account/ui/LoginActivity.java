package io.bhex.app.account.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.account.presenter.LoginPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.BottomBorderInputView;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.account.bean.enums.LOGIN_WAY;
import io.bhex.sdk.trade.bean.TwoVerifyBean;

/**
 * The login screen, LoginPresenter's view: an account (mobile or email) with its password, or a
 * quick login with a mobile number and an SMS code. A bound account goes through two-step
 * verification and comes back here to finish.
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginPresenter.LoginUI>
        implements LoginPresenter.LoginUI, View.OnClickListener {

    private static final int REQUEST_CODE_TWO_VERIFY = 0x101;

    private BottomBorderInputView accountInput;
    private BottomBorderInputView passwordInput;
    private BottomBorderInputView phoneInput;
    private BottomBorderInputView verifyInput;
    private TextView areaCodeTv;
    private TextView getAuthCodeTv;
    private TextView switchWayTv;
    private boolean quickLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected LoginPresenter.LoginUI getUI() {
        return this;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        accountInput = viewFinder.find(R.id.account_input);
        passwordInput = viewFinder.find(R.id.pwd_input);
        phoneInput = viewFinder.find(R.id.phone_input);
        verifyInput = viewFinder.find(R.id.verify_code_input);
        areaCodeTv = viewFinder.textView(R.id.area_code);
        getAuthCodeTv = viewFinder.textView(R.id.get_auth_code);
        switchWayTv = viewFinder.textView(R.id.switch_login_way);
        accountInput.setInputHint(getString(R.string.string_hint_input_mobile_or_email));
        passwordInput.setInputHint(getString(R.string.input_pwd));
        passwordInput.setInputMode(2);
        phoneInput.setInputHint(getString(R.string.input_phone_number));
        phoneInput.setInputMode(1);
        verifyInput.setInputHint(getString(R.string.input_verify));
        verifyInput.setInputMode(1);
        showLoginWay(false);
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.btn_login).setOnClickListener(this);
        getAuthCodeTv.setOnClickListener(this);
        switchWayTv.setOnClickListener(this);
    }

    private void showLoginWay(boolean quick) {
        quickLogin = quick;
        viewFinder.find(R.id.password_login_layout).setVisibility(quick ? View.GONE : View.VISIBLE);
        viewFinder.find(R.id.quick_login_layout).setVisibility(quick ? View.VISIBLE : View.GONE);
        switchWayTv.setText(quick ? R.string.string_password_login : R.string.string_quick_login);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            if (quickLogin) {
                if (getPresenter().checkQuickLoginInputContentLegality(LOGIN_WAY.LOGIN_WAY_QUICK_LOGIN.getLoginWay(), phoneInput, verifyInput)) {
                    getPresenter().requestQuickLogin(areaCodeTv, phoneInput.getInputString(), verifyInput.getInputString());
                }
            } else {
                getPresenter().loginVerify(LOGIN_WAY.LOGIN_WAY_ACCOUNT_PASSWD.getLoginWay(), getMobileCode(), accountInput, passwordInput, "");
            }
        } else if (id == R.id.get_auth_code) {
            getPresenter().quickLoginVerify(areaCodeTv, phoneInput, "");
        } else if (id == R.id.switch_login_way) {
            showLoginWay(!quickLogin);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TWO_VERIFY && resultCode == RESULT_OK && data != null) {
            TwoVerifyBean bean = (TwoVerifyBean) data.getSerializableExtra("twoVerify");
            if (bean != null) {
                getPresenter().login(LOGIN_WAY.LOGIN_WAY_ACCOUNT_PASSWD.getLoginWay(), getMobileCode(), accountInput, passwordInput, "",
                        bean.getRequest_id(), bean.getAuth_type(), bean.getOrder_id(), bean.getVerify_code());
            }
        }
    }

    @Override
    public String getMobileCode() {
        return areaCodeTv.getText().toString().replace("+", "");
    }

    @Override
    public int getTwoVerifyRequestCode() {
        return REQUEST_CODE_TWO_VERIFY;
    }

    @Override
    public void loginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loginFailed(String message) {
        if (!TextUtils.isEmpty(message)) {
            passwordInput.setError(message);
        }
    }

    @Override
    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void needPasswdAndGoVerifyPasswd(final String requestId) {
        final EditText pwd = new EditText(this);
        pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pwd.setHint(R.string.input_pwd);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.input_pwd)
                .setView(pwd)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                v -> getPresenter().requestQuickLoginComfirm(dialog, requestId, pwd.getText().toString())));
        dialog.show();
    }

    @Override
    public void setAuthTv(String s) {
        getAuthCodeTv.setText(s);
    }

    @Override
    public void setAuthTvStatus(boolean b) {
        getAuthCodeTv.setEnabled(b);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            UserInfo.loginScreenClosed();
        }
    }
}
