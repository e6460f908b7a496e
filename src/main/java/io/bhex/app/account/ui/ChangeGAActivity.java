/*
 * Screen for rebinding a GA key. It shows the secret key and QR image that the presenter delivers
 * through showGABindInfo, and lets the user copy the key. It also collects a phone or email
 * verification code plus the old and new GA codes. Requesting the code first runs DeepKnowVerify,
 * and its onResult passes the returned string to the presenter together with isEmail, which
 * initView sets from the account's register type. A shared TextWatcher enables the confirm button
 * only while the presenter's check over the three inputs passes. onClick then repeats per-field
 * checks before calling requestBindGA.
 */
package io.bhex.app.account.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.bhex.app.R;
import io.bhex.app.account.presenter.ChangeGAPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.safe.DeepKnowVerify;
import io.bhex.app.safe.DeepSEListener;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.app.view.InputView;
import io.bhex.app.view.ShadowDrawable;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserManager;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.security.bean.GAInfoResponse;
import io.bhex.sdk.socket.Base64;

import java.io.IOException;

/**
 * Acts both as the ChangeGAUI view returned to its own presenter by getUI and as the click
 * listener for every view wired in addEvent.
 */
public class ChangeGAActivity extends BaseActivity<ChangeGAPresenter, ChangeGAPresenter.ChangeGAUI>
        implements ChangeGAPresenter.ChangeGAUI, View.OnClickListener {

    private InputView inputVerifyCode, inputOldGACode, inputNewGACode, inputAccount;
    private TextView sendVerifyCodeTv;
    /**
     * Stays false when UserManager has no user info, so the code request then goes out with the
     * non-email flag.
     */
    private boolean isEmail;
    /**
     * Assigned in initView and used by addEvent's ignoreDPView call, so addEvent depends on
     * initView having run first; released in onDestroy.
     */
    private DeepKnowVerify deepKnowVerify;

    /**
     * Callbacks for the verification started by the get-code button; onShowDialog, onError and
     * onResult each dismiss the progress dialog that onClick showed just before verify.
     */
    private DeepSEListener baseSEListener = new DeepSEListener(){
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
            // The first error string is appended to the generic network-exception text; the second
            // argument is not used.
            ToastUtils.showShort(getString(R.string.string_net_exception) + s);
        }

        @Override
        public void onResult(String s) {
            getUI().dismissProgressDialog();

            // Connectivity is checked only after verification succeeds, so going offline meanwhile
            // drops the result with a toast instead of sending the request.
            if (!NetWorkStatus.isConnected(ChangeGAActivity.this)) {
                ToastUtils.showShort(ChangeGAActivity.this, getResources().getString(R.string.hint_network_not_connect));
                return;
            }
            // The verification result string is sent together with isEmail, so the presenter can
            // target the phone or the mailbox.
            getPresenter().requestVerifyCodeOfBindGA(isEmail, s);
        }
    };

    @Override
    protected ChangeGAPresenter.ChangeGAUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_ga_layout;
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.ga_key_copy).setOnClickListener(this);
        // Marks the get-code view for DeepKnowVerify under the "bindga" label; clicks on it still
        // reach onClick through the listener set below.
        deepKnowVerify.ignoreDPView(viewFinder.find(R.id.get_verify_code), "bindga");
        viewFinder.find(R.id.btn_sure).setOnClickListener(this);
        viewFinder.find(R.id.get_verify_code).setOnClickListener(this);
        // All three code inputs share one watcher, so an edit in any of them re-evaluates the
        // confirm button.
        inputOldGACode.addTextWatch(mTextWatcher);
        inputNewGACode.addTextWatch(mTextWatcher);
        inputVerifyCode.addTextWatch(mTextWatcher);
    }

    @Override
    protected void initView() {
        super.initView();
        deepKnowVerify = DeepKnowVerify.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setCollapsedTitleTextColor(SkinColorUtil.getDark(this));
        collapsingToolbarLayout.setExpandedTitleColor(SkinColorUtil.getDark(this));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        inputOldGACode = viewFinder.find(R.id.oldGA);
        inputNewGACode = viewFinder.find(R.id.newGA);

        inputVerifyCode = viewFinder.find(R.id.verify_code_et);
        inputAccount = viewFinder.find(R.id.account_input);
        inputVerifyCode = viewFinder.find(R.id.verify_code_et);
        // Reserves 80dp at the right end of the verification input, the same amount the mobile
        // screen reserves beside its get-code fields.
        inputVerifyCode.setPaddingRight(PixelUtils.dp2px(80));
        //获取验证码
        sendVerifyCodeTv = viewFinder.textView(R.id.get_verify_code);

        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        if (userInfoBean != null) {
            // Register type 1 selects the mobile number; any other value is treated as email, e.g.
            // type 2 sets isEmail true and fills the account row with getEmail().
            if (userInfoBean.getRegisterType() == 1) {
                //手机
                isEmail = false;
                String mobile = userInfoBean.getMobile();
                inputAccount.setInputString(mobile);
            } else {
                //邮箱
                isEmail = true;
                String email = userInfoBean.getEmail();
                inputAccount.setInputString(email);
            }
        }

        // The bind tip is formatted with the app name as its only argument.
        viewFinder.textView(R.id.ga_bind_tips_b).setText(getString(R.string.string_ga_bind_tips_b, getString(R.string.app_name)));
        //阴影
        ShadowDrawable.setShadow(viewFinder.find(R.id.ga_keystore_rela));
    }

    /**
     * Only onTextChanged acts: a true result from checkInputContentIsEmpty enables the confirm
     * button, and false disables it.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // All three inputs are checked on each change, not just the one being edited.
            if (getPresenter().checkInputContentIsEmpty(inputVerifyCode, inputOldGACode, inputNewGACode)) {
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
            //复制
            case R.id.ga_key_copy:
                TextView gaTv = viewFinder.textView(R.id.ga_keystore);
                CommonUtil.copyText(this, gaTv.getText().toString());
                break;
            //发送手机邮箱验证码
            case R.id.get_verify_code:
                // The empty-titled dialog covers the wait until one of the listener callbacks
                // dismisses it.
                getUI().showProgressDialog("", "");
                deepKnowVerify.verify(baseSEListener);
                break;
            //绑定
            case R.id.btn_sure:
                String verifyCode = inputVerifyCode.getInputString();

                // Fields are checked in the order verify code, old GA code, new GA code; the first
                // empty one stops with its own toast, and setError("") clears the error on each
                // field that passes.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showShort(ChangeGAActivity.this, getResources().getString(R.string.input_verify));
                    return;
                }
                inputVerifyCode.setError("");

                String oldGACode = inputOldGACode.getInputString();
                if (TextUtils.isEmpty(oldGACode)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.input_old_google_verify_code));
                    return;
                }
                inputOldGACode.setError("");

                String newGACode = inputNewGACode.getInputString();
                if (TextUtils.isEmpty(newGACode)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.input_new_google_verify_code));
                    return;
                }
                inputNewGACode.setError("");

                // The offline check comes after the field checks, so a missing-field message takes
                // priority over the network toast.
                if (!NetWorkStatus.isConnected(this)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.hint_network_not_connect));
                    return;
                }

                getPresenter().requestBindGA(verifyCode, oldGACode, newGACode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the DeepKnowVerify instance obtained in initView.
        deepKnowVerify.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the up arrow enabled in initView; it closes the screen, and super still receives
        // the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setAuthTv(String str) {
        sendVerifyCodeTv.setText(str);
    }

    @Override
    public void setAuthTvStatus(boolean isEnable) {
        sendVerifyCodeTv.setEnabled(isEnable);
        // Enabled labels use R.color.blue, and disabled ones use SkinColorUtil.getDark50.
        sendVerifyCodeTv.setTextColor(isEnable ? getResources().getColor(R.color.blue) : SkinColorUtil.getDark50(ChangeGAActivity.this));
    }

    @Override
    public void showGABindInfo(GAInfoResponse gaInfoResponse) {
        // This text is what the copy button later reads back from ga_keystore.
        viewFinder.textView(R.id.ga_keystore).setText(gaInfoResponse.getSecretKey());
        ImageView qrImg = viewFinder.imageView(R.id.ga_bind_qrcode);
        // An empty or null QR string leaves the image untouched. Otherwise the string is
        // Base64-decoded with flags 0 and the bytes are loaded by Glide. A decode IOException is
        // only printed, so the key text still shows without an image.
        if (!TextUtils.isEmpty(gaInfoResponse.getQrcode())) {
            byte[] bytes;
            try {
                bytes = Base64.decode(gaInfoResponse.getQrcode(), 0);
                Glide.with(this).load(bytes).into(qrImg);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected ChangeGAPresenter createPresenter() {
        return new ChangeGAPresenter();
    }
}
