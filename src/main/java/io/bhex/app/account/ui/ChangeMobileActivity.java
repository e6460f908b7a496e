/*
 * Screen for replacing the account's mobile number. It requires a code sent to the current number,
 * a code sent to the new number, and either an email code or a GA code; initView picks between the
 * last two by whether the user has GA bound and records this in isVerifyGa. The old-number and
 * email codes are requested directly from the presenter. The new-number code first passes
 * DeepKnowVerify and is sent from its onResult with the area code and new number. The area code
 * comes from a stored default or from a picker opened with request code 19. A shared TextWatcher
 * gates the confirm button, and onClick validates each field before requestChangeMobile.
 */
package io.bhex.app.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.account.presenter.ChangeMobilePresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.safe.DeepKnowVerify;
import io.bhex.app.safe.DeepSEListener;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.app.view.InputView;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserManager;
import io.bhex.sdk.account.bean.MobileCodeListBean;
import io.bhex.sdk.account.bean.UserInfoBean;

/**
 * Serves as its own presenter's view; two overloads each of setAuthTv and setAuthTvStatus let the
 * presenter update three separate get-code labels.
 */
public class ChangeMobileActivity extends BaseActivity<ChangeMobilePresenter, ChangeMobilePresenter.ChangeMobileUI>
        implements ChangeMobilePresenter.ChangeMobileUI, View.OnClickListener {

    private InputView inputMobile, inputAccount, inputVerifyEmail, inputVerifyMobile;//原有手机验证
    private InputView newInputMobile, newInputVerifyMobile, inputGaVerifyCode;
    /**
     * nationalCode shows the area code with a leading "+", which is removed before each request.
     */
    private TextView sendVerifyCodeTvOfEmail, sendVerifyCodeTvOfMobile, sendNewVerifyCodeTvOfMobile, nationalCode;
    /**
     * Selects whether the third factor is the GA code or the email code; stays false without user
     * info, so onClick then requires the email code.
     */
    private boolean isVerifyGa = false;
    private DeepKnowVerify deepKnowVerify;

    /**
     * Only the new-number get-code button starts this verification.
     */
    private DeepSEListener baseSEListener = new DeepSEListener() {
        @Override
        public void onCloseDialog(int i) {

        }

        @Override
        public void onShowDialog() {
            getUI().dismissProgressDialog();
        }

        @Override
        public void onDialogReady() {

        }

        @Override
        public void onError(String s, String s1) {
            getUI().dismissProgressDialog();
            ToastUtils.showShort(getString(R.string.string_net_exception) + s);
        }

        @Override
        public void onResult(String s) {
            getUI().dismissProgressDialog();

            // The new number is read again at result time, so the code goes to whatever the field
            // holds now; an empty field aborts after the dialog is already dismissed.
            String newInputMobile1 = newInputMobile.getInputString();
            if (TextUtils.isEmpty(newInputMobile1)) {
                ToastUtils.showShort(ChangeMobileActivity.this, getResources().getString(R.string.input_phone_number));
                return;
            }
            newInputMobile.setError("");

            if (!NetWorkStatus.isConnected(ChangeMobileActivity.this)) {
                ToastUtils.showShort(ChangeMobileActivity.this, getResources().getString(R.string.hint_network_not_connect));
                return;
            }

            // Every "+" is removed, not just the first; for example "+44" becomes "44".
            String nationalCode1 = nationalCode.getText().toString().replace("+", "");
            // The verification result string is passed as the third argument after the area code
            // and the number.
            getPresenter().requestMobileCode(nationalCode1, newInputMobile1, s);
        }
    };

    @Override
    protected ChangeMobilePresenter.ChangeMobileUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mobile_layout;
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        // Marks the old-number get-code view for DeepKnowVerify under the "bindMobile" label.
        deepKnowVerify.ignoreDPView(viewFinder.find(R.id.get_mobile_verify_code), "bindMobile");
        viewFinder.find(R.id.mobile_code_linear).setOnClickListener(this);
        viewFinder.find(R.id.get_mobile_verify_code).setOnClickListener(this);
        viewFinder.find(R.id.get_new_mobile_verify_code).setOnClickListener(this);
        viewFinder.find(R.id.get_email_verify_code).setOnClickListener(this);
        viewFinder.find(R.id.btn_sure).setOnClickListener(this);

        // Every editable input shares one watcher, so any edit re-runs the confirm button check.
        inputVerifyEmail.addTextWatch(mTextWatcher);
        inputVerifyMobile.addTextWatch(mTextWatcher);
        newInputMobile.addTextWatch(mTextWatcher);
        newInputVerifyMobile.addTextWatch(mTextWatcher);
        inputGaVerifyCode.addTextWatch(mTextWatcher);
    }

    @Override
    protected void initView() {
        super.initView();
        deepKnowVerify = DeepKnowVerify.getInstance(this);
        // Filled from the stored user info and never edited here; it is the first field passed to
        // the watcher's check.
        inputMobile = viewFinder.find(R.id.moble_input);  //固定不能修改的手机号码

        inputAccount = viewFinder.find(R.id.account_input);
        nationalCode = viewFinder.textView(R.id.mobile_code);  //手机区号
        inputVerifyMobile = viewFinder.find(R.id.mobile_verify_code_et); //原手机验证码
        inputVerifyMobile.setPaddingRight(PixelUtils.dp2px(80));
        inputVerifyEmail = viewFinder.find(R.id.email_verify_code_et); //邮箱验证码
        inputVerifyEmail.setPaddingRight(PixelUtils.dp2px(80));
        sendVerifyCodeTvOfEmail = viewFinder.textView(R.id.get_email_verify_code);
        sendVerifyCodeTvOfMobile = viewFinder.textView(R.id.get_mobile_verify_code);

        newInputMobile = viewFinder.find(R.id.new_moble_input); //新的手机
        newInputMobile.setPaddingLeft(PixelUtils.dp2px(68));
        newInputVerifyMobile = viewFinder.find(R.id.new_mobile_verify_code_et); //新手机验证码
        newInputVerifyMobile.setPaddingRight(PixelUtils.dp2px(80));
        sendNewVerifyCodeTvOfMobile = viewFinder.textView(R.id.get_new_mobile_verify_code);
        inputGaVerifyCode = viewFinder.find(R.id.ga_verify_code_et); //google验证码

        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        // Without user info, the layout's own visibilities stay in place and isVerifyGa remains
        // false.
        if (userInfoBean != null) {
            //原有手机号码始终需要填写
            String mobile = userInfoBean.getMobile();
            inputMobile.setInputString(mobile);
            //第三个验证 邮箱or google
            if (userInfoBean.isBindGA()) {
                //google 验证
                isVerifyGa = true;
                // GA mode hides the email account row and relativeLayout2 and shows the GA input;
                // the else branch does the reverse and fills in the email for display.
                inputAccount.setVisibility(View.GONE);
                viewFinder.find(R.id.ga_verify_code_et).setVisibility(View.VISIBLE);
                viewFinder.find(R.id.relativeLayout2).setVisibility(View.GONE);
            } else {
                isVerifyGa = false;
                inputAccount.setVisibility(View.VISIBLE);
                //邮箱验证
                String email = userInfoBean.getEmail();
                inputAccount.setInputString(email);
                viewFinder.find(R.id.ga_verify_code_et).setVisibility(View.GONE);
                viewFinder.find(R.id.relativeLayout2).setVisibility(View.VISIBLE);
            }

        }

        // Runs after the user-info block, so the area code is set whichever factor was chosen.
        setDefaultMobileCode();
    }

    //设置默认手机区号
    private void setDefaultMobileCode() {
        // An empty default keeps the area code view's current text; otherwise a "+" is prefixed,
        // e.g. 44 shows as "+44".
        String defaultMobileCode = CommonUtil.getDefaultMobileCode(this);
        if (!TextUtils.isEmpty(defaultMobileCode)) {
            nationalCode.setText("+" + defaultMobileCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 19: request code used when opening the area code list
        if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            // Only request 19 with RESULT_OK is handled. The picked item arrives as a Serializable
            // under "mobileCode", and a null item or empty code leaves the current area code
            // unchanged.
            MobileCodeListBean.MobileCodeBean selectItem = (MobileCodeListBean.MobileCodeBean) data.getSerializableExtra("mobileCode");
            if (selectItem != null) {
                String nationalCode1 = selectItem.getNationalCode();
                if (!TextUtils.isEmpty(nationalCode1)) {
                    nationalCode.setText("+" + nationalCode1);
                }
            }
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Passes isVerifyGa so the presenter can judge either the GA or the email input; a
            // true result enables the confirm button and false disables it.
            if (getPresenter().checkInputContentIsEmpty(isVerifyGa, inputMobile, inputVerifyEmail, inputVerifyMobile, newInputVerifyMobile, inputGaVerifyCode)) {
                viewFinder.find(R.id.btn_sure).setEnabled(true);
            } else {
                viewFinder.find(R.id.btn_sure).setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Fields are checked in the order old code, new number, new code, then the GA or
                // email code chosen by isVerifyGa. The first empty one stops with its own toast,
                // and setError("") clears the error on each field that passes.
                String verifyCode = inputVerifyMobile.getInputString();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showShort(ChangeMobileActivity.this, getResources().getString(R.string.string_input_old_mobile_verify_code));
                    return;
                }
                inputVerifyMobile.setError("");
                String newMobile = newInputMobile.getInputString();
                if (TextUtils.isEmpty(newMobile)) {
                    ToastUtils.showShort(ChangeMobileActivity.this, getResources().getString(R.string.input_new_phone_number));
                    return;
                }
                newInputMobile.setError("");
                String newMobileCode = newInputVerifyMobile.getInputString();
                if (TextUtils.isEmpty(newMobileCode)) {
                    ToastUtils.showShort(ChangeMobileActivity.this, getResources().getString(R.string.string_input_new_mobile_verify_code));
                    return;
                }
                newInputVerifyMobile.setError("");

                String gaCodeStr = inputGaVerifyCode.getInputString();
                // Both the GA and the email strings are read and sent, so the factor not in use
                // goes along with whatever its hidden input holds.
                String emailCode = inputVerifyEmail.getInputString();
                if (isVerifyGa) {
                    //ga绑定
                    if (TextUtils.isEmpty(gaCodeStr)) {
                        ToastUtils.showShort(ChangeMobileActivity.this, getResources().getString(R.string.input_google_verify_code));
                        return;
                    }
                    inputGaVerifyCode.setError("");
                } else {
                    //邮箱绑定
                    if (TextUtils.isEmpty(emailCode)) {
                        ToastUtils.showShort(ChangeMobileActivity.this, getResources().getString(R.string.string_input_email_verify_code));
                        return;
                    }
                    inputVerifyEmail.setError("");
                }

                // The offline check comes after the field checks, so field messages take priority
                // over the network toast.
                if (!NetWorkStatus.isConnected(this)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.hint_network_not_connect));
                    return;
                }
                // Same "+" removal as in onResult, so both requests send the bare area code.
                String nationalCode1 = nationalCode.getText().toString().replace("+", "");
                getPresenter().requestChangeMobile(nationalCode1, verifyCode, newMobile, newMobileCode, emailCode, gaCodeStr);
                break;
            //发送原手机验证码
            case R.id.get_mobile_verify_code:
                // The old-number code skips DeepKnowVerify; only connectivity is checked before
                // the presenter request.
                if (!NetWorkStatus.isConnected(this)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.hint_network_not_connect));
                    return;
                }
                //原手机号码
                getPresenter().requestOldMobileCode();
                break;
            case R.id.get_email_verify_code:
                //邮箱验证码
                getPresenter().sendEmailCode();
                break;
            case R.id.mobile_code_linear:
                //开启区号列表
                IntentUtils.goMobileCodeList(this, 19, "area_code");
                break;
            case R.id.get_new_mobile_verify_code:
                //新手机验证码
                String newInputMobile1 = newInputMobile.getInputString();
                if (TextUtils.isEmpty(newInputMobile1)) {
                    ToastUtils.showShort(ChangeMobileActivity.this, getResources().getString(R.string.input_new_phone_number));
                    return;
                }
                newInputMobile.setError("");

                if (!NetWorkStatus.isConnected(this)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.hint_network_not_connect));
                    return;
                }

                // The dialog stays up until a listener callback dismisses it.
                getUI().showProgressDialog("", "");
                deepKnowVerify.verify(baseSEListener);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the DeepKnowVerify instance obtained in initView.
        deepKnowVerify.destroy();
    }

    @Override
    protected ChangeMobilePresenter createPresenter() {
        return new ChangeMobilePresenter();
    }

    @Override
    public void setAuthTv(boolean isOld, String str) {
        // When isOld is true, the email get-code label is updated, otherwise the old-mobile label;
        // the new-mobile label has its own overload below.
        if (isOld) {
            sendVerifyCodeTvOfEmail.setText(str);
        } else {
            sendVerifyCodeTvOfMobile.setText(str);
        }
    }

    @Override
    public void setAuthTvStatus(boolean isOld, boolean isEnable) {
        if (isOld) {
            sendVerifyCodeTvOfEmail.setEnabled(isEnable);
            // Enabled labels use R.color.blue, and disabled ones use SkinColorUtil.getDark50.
            sendVerifyCodeTvOfEmail.setTextColor(isEnable ? getResources().getColor(R.color.blue) : SkinColorUtil.getDark50(ChangeMobileActivity.this));
        } else {
            sendVerifyCodeTvOfMobile.setEnabled(isEnable);
            sendVerifyCodeTvOfMobile.setTextColor(isEnable ? getResources().getColor(R.color.blue) : SkinColorUtil.getDark50(ChangeMobileActivity.this));
        }
    }

    @Override
    public void setAuthTv(String str) {
        //新的手机
        sendNewVerifyCodeTvOfMobile.setText(str);
    }

    @Override
    public void setAuthTvStatus(boolean isEnable) {
        // The single-argument overloads only ever change the new-mobile get-code label.
        sendNewVerifyCodeTvOfMobile.setEnabled(isEnable);
        sendNewVerifyCodeTvOfMobile.setTextColor(isEnable ? getResources().getColor(R.color.blue) : SkinColorUtil.getDark50(ChangeMobileActivity.this));
    }
}
