/*
 * Lets the user set or reset an anti-phishing code, confirmed with an email verification code. The
 * intent extra hasSetAntiPhishingCode only changes the confirm button's label. Both buttons
 * validate the input and the network state before handing off to the presenter, which drives the
 * send-code label through setAuthTv and setAuthTvStatus. A text watcher on the email code field
 * enables the confirm button. deepKnowVerify is created in initView, used in addEvent and released
 * in onDestroy, so initView must run before addEvent.
 */
package io.bhex.app.account.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.account.presenter.AntiPhishingCodePresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.safe.DeepKnowVerify;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.app.utils.RegexUtils;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.app.view.InputView;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.baselib.utils.ToastUtils;

public class AntiPhishingCodeActivity extends BaseActivity<AntiPhishingCodePresenter, AntiPhishingCodePresenter.AntiPhishingCodeUI> implements AntiPhishingCodePresenter.AntiPhishingCodeUI, View.OnClickListener {
    private DeepKnowVerify deepKnowVerify;
    private boolean hasSetAntiPhishingCode;
    private InputView inputPhishingCode, inputVerifyEmail;
    private TextView sendVerifyCodeTvOfEmail;

    @Override
    protected AntiPhishingCodePresenter createPresenter() {
        return new AntiPhishingCodePresenter();
    }

    @Override
    protected AntiPhishingCodePresenter.AntiPhishingCodeUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anti_phishing_code_layout;
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        deepKnowVerify.ignoreDPView(viewFinder.find(R.id.get_email_verify_code), "phishingCode");
        viewFinder.find(R.id.get_email_verify_code).setOnClickListener(this);
        viewFinder.find(R.id.btn_sure).setOnClickListener(this);
        // Only the email code field is watched, so editing the phishing code alone does not
        // re-evaluate the confirm button.
        inputVerifyEmail.addTextWatch(mTextWatcher);
    }

    @Override
    protected void initView() {
        super.initView();
        // Defaults to false when the extra is absent, which gives the sure label instead of reset.
        hasSetAntiPhishingCode = getIntent().getBooleanExtra("hasSetAntiPhishingCode", false);
        viewFinder.textView(R.id.btn_sure).setText(getString(hasSetAntiPhishingCode ? R.string.string_reset : R.string.string_sure));
        viewFinder.textView(R.id.phishing_code_tips).setText(getString(R.string.string_phishing_code_tips));

        deepKnowVerify = DeepKnowVerify.getInstance(this);
        inputPhishingCode = viewFinder.find(R.id.phishing_code_input);
        inputVerifyEmail = viewFinder.find(R.id.email_verify_code_et);
        inputVerifyEmail.setPaddingRight(PixelUtils.dp2px(80));
        sendVerifyCodeTvOfEmail = viewFinder.textView(R.id.get_email_verify_code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sending a code needs a non-empty phishing code that passes checkLetterAndNum with
            // bounds 3 and 10; both failures show the same hint toast.
            case R.id.get_email_verify_code:
                String code = inputPhishingCode.getInputString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.string_input_anti_phishing_code_hint));
                    return;
                } else {
                    if (!RegexUtils.checkLetterAndNum(code, 3, 10)) {
                        ToastUtils.showShort(this, getResources().getString(R.string.string_input_anti_phishing_code_hint));
                        return;
                    }
                }
                if (!NetWorkStatus.isConnected(this)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.hint_network_not_connect));
                    return;
                }
                getPresenter().requestEmailVerifyCode();
                break;
            // Confirm checks that both fields are non-empty and that the network is connected
            // before passing the code and the email code to the presenter.
            case R.id.btn_sure:
                code = inputPhishingCode.getInputString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.string_input_anti_phishing_code_hint));
                    return;
                } else {
                    // Clears any earlier error on the field once it holds text.
                    inputPhishingCode.setError("");
                }

                String emailVerifyCode = inputVerifyEmail.getInputString();
                if (TextUtils.isEmpty(emailVerifyCode)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.string_input_email_verify_code));
                    return;
                } else {
                    inputVerifyEmail.setError("");
                }

                if (!NetWorkStatus.isConnected(this)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.hint_network_not_connect));
                    return;
                }
                getPresenter().requestSetAntiPhishingCode(code, emailVerifyCode);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the instance obtained in initView.
        deepKnowVerify.destroy();
    }

    /**
     * Called through the UI interface to replace the send-code label text.
     */
    @Override
    public void setAuthTv(String text) {
        sendVerifyCodeTvOfEmail.setText(text);
    }

    /**
     * The disabled state uses the skin's dark-50 color and the enabled state the blue resource, so
     * the label's look follows whether it can be tapped.
     */
    @Override
    public void setAuthTvStatus(boolean status) {
        sendVerifyCodeTvOfEmail.setEnabled(status);
        sendVerifyCodeTvOfEmail.setTextColor(status ? getResources().getColor(R.color.blue) : SkinColorUtil.getDark50(this));
    }

    /**
     * A field initializer, so the watcher exists before addEvent registers it.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Enables confirm whenever the presenter's check on both inputs returns true and
            // disables it otherwise; this runs on each edit of the email code.
            if (getPresenter().checkInputContentIsEmpty(inputPhishingCode, inputVerifyEmail)) {
                viewFinder.find(R.id.btn_sure).setEnabled(true);
            } else {
                viewFinder.find(R.id.btn_sure).setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
