package io.bhex.app.account.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.account.presenter.ChangeEmailPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.safe.DeepKnowVerify;
import io.bhex.app.safe.DeepSEListener;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.app.view.InputView;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserManager;
import io.bhex.sdk.account.bean.UserInfoBean;

/**
 * Changes the bound email: a code from the current email, the new email with its own code, and
 * a third factor: the Google Authenticator code when GA is bound, otherwise an SMS code.
 */
public class ChangeEmailActivity extends BaseActivity<ChangeEmailPresenter, ChangeEmailPresenter.ChangeEmailUI>
        implements ChangeEmailPresenter.ChangeEmailUI, View.OnClickListener {

    private InputView inputVerifyOldEmail, inputNewEmail, inputVerifyNewEmail, inputVerifyMobile, inputGaVerifyCode;
    private TextView sendOldEmailCodeTv, sendNewEmailCodeTv, sendMobileCodeTv;
    /**
     * Stays false when there is no user info, so the SMS code row is shown in that case.
     */
    private boolean isVerifyGa;
    /**
     * Created in initView and released in onDestroy.
     */
    private DeepKnowVerify deepKnowVerify;

    /**
     * The human check before a code goes to the new email; its result goes along as the token.
     */
    private final DeepSEListener seListener = new DeepSEListener() {
        @Override
        public void onShowDialog() {
            // The progress dialog closes as soon as the check shows its own dialog, so the two
            // never overlap.
            dismissProgressDialog();
        }

        @Override
        public void onError(String errorCode, String error) {
            dismissProgressDialog();
            // The error code is appended to the message.
            ToastUtils.showShort(getString(R.string.string_net_exception) + errorCode);
        }

        @Override
        public void onResult(String token) {
            dismissProgressDialog();
            // The new email is read when the result arrives, so an edit made during the check is
            // the one used.
            getPresenter().requestEmailVerifyCodeOfBindEmail(inputNewEmail.getInputString(), token);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_email_layout;
    }

    @Override
    protected ChangeEmailPresenter createPresenter() {
        return new ChangeEmailPresenter();
    }

    @Override
    protected ChangeEmailPresenter.ChangeEmailUI getUI() {
        return this;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        deepKnowVerify = DeepKnowVerify.getInstance(this);
        InputView inputEmail = viewFinder.find(R.id.email_input);
        inputVerifyOldEmail = viewFinder.find(R.id.email_verify_code_et);
        inputNewEmail = viewFinder.find(R.id.new_email_input);
        inputVerifyNewEmail = viewFinder.find(R.id.new_email_verify_code_et);
        inputVerifyMobile = viewFinder.find(R.id.mobile_verify_code_et);
        inputGaVerifyCode = viewFinder.find(R.id.ga_verify_code_et);
        sendOldEmailCodeTv = viewFinder.textView(R.id.get_email_verify_code);
        sendNewEmailCodeTv = viewFinder.textView(R.id.get_new_email_verify_code);
        sendMobileCodeTv = viewFinder.textView(R.id.get_mobile_verify_code);

        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        // Without user info, the current email field stays empty and GA is treated as not bound.
        if (userInfo != null) {
            inputEmail.setInputString(userInfo.getEmail());
            isVerifyGa = userInfo.isBindGA();
        }
        // The current email is shown only, never edited.
        inputEmail.getEditText().setEnabled(false);
        // Exactly one of the GA input and the mobile code row is visible.
        inputGaVerifyCode.setVisibility(isVerifyGa ? View.VISIBLE : View.GONE);
        viewFinder.find(R.id.mobile_verify_rela).setVisibility(isVerifyGa ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.get_email_verify_code).setOnClickListener(this);
        viewFinder.find(R.id.get_new_email_verify_code).setOnClickListener(this);
        viewFinder.find(R.id.get_mobile_verify_code).setOnClickListener(this);
        viewFinder.find(R.id.btn_sure).setOnClickListener(this);
        // All five inputs are watched, including the hidden one. The presenter's check gets
        // isVerifyGa to decide which ones count.
        for (InputView input : new InputView[]{inputVerifyOldEmail, inputNewEmail, inputVerifyNewEmail, inputVerifyMobile, inputGaVerifyCode}) {
            input.addTextWatch(watcher);
        }
        // One call with empty text sets the button's state before any typing. The arguments are
        // not used.
        watcher.onTextChanged("", 0, 0, 0);
    }

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The button's enabled state is exactly what the check returns. It is worked out again
            // on every change to any of the five inputs.
            viewFinder.find(R.id.btn_sure).setEnabled(getPresenter().checkInputContentIsEmpty(isVerifyGa,
                    inputVerifyOldEmail, inputNewEmail, inputVerifyNewEmail, inputVerifyMobile, inputGaVerifyCode));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.get_email_verify_code) {
            getPresenter().sendOldEmailCode();
        } else if (id == R.id.get_mobile_verify_code) {
            getPresenter().sendMobileCode();
        } else if (id == R.id.get_new_email_verify_code) {
            // An empty new email stops here, before any dialog or check.
            if (TextUtils.isEmpty(inputNewEmail.getInputString())) {
                ToastUtils.showShort(this, getString(R.string.input_email));
                return;
            }
            // The progress dialog stays up while the check loads. Every callback of seListener
            // closes it.
            showProgressDialog("", "");
            deepKnowVerify.verify(seListener);
        } else if (id == R.id.btn_sure) {
            // All five values go along, whether their inputs are visible or not.
            getPresenter().requestChangeEmail(inputVerifyOldEmail.getInputString(), inputNewEmail.getInputString(),
                    inputVerifyNewEmail.getInputString(), inputVerifyMobile.getInputString(), inputGaVerifyCode.getInputString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the human check together with the screen.
        deepKnowVerify.destroy();
    }

    private void setAuth(TextView tv, boolean enable) {
        tv.setEnabled(enable);
        // An enabled button is blue. A disabled one uses the skin's dark 50 colour.
        tv.setTextColor(enable ? getResources().getColor(R.color.blue) : SkinColorUtil.getDark50(this));
    }

    /**
     * The one-argument forms drive the new email's button; isOld picks the current email's
     * button, otherwise the mobile's.
     */
    @Override
    public void setAuthTvStatus(boolean status) {
        setAuth(sendNewEmailCodeTv, status);
    }

    @Override
    public void setAuthTv(String content) {
        sendNewEmailCodeTv.setText(content);
    }

    @Override
    public void setAuthTvStatus(boolean isOld, boolean status) {
        setAuth(isOld ? sendOldEmailCodeTv : sendMobileCodeTv, status);
    }

    @Override
    public void setAuthTv(boolean isOld, String content) {
        (isOld ? sendOldEmailCodeTv : sendMobileCodeTv).setText(content);
    }
}
