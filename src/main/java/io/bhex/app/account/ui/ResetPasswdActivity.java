/*
 * Collects a new password twice and hands both input views to the presenter when the confirm
 * button is pressed, together with the account details taken from the launching intent. Both
 * inputs share one text watcher, so each keystroke in either field re-runs checkEditText. That
 * check enables the confirm button only while neither field is empty. The intent extras are read
 * in initView before any click can happen, so resetPasswd always receives the values the screen
 * was launched with.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import io.bhex.app.R;
import io.bhex.app.account.presenter.ResetPasswdPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.BottomBorderInputView;
import io.bhex.app.view.TopBar;

public class ResetPasswdActivity extends BaseActivity<ResetPasswdPresenter, ResetPasswdPresenter.ResetPasswdUI>
        implements ResetPasswdPresenter.ResetPasswdUI, View.OnClickListener, TextWatcher {

    private TopBar topBar;

    private Button btnSure;

    private BottomBorderInputView passwdNew;
    private BottomBorderInputView passwdNew2;


    /**
     * Filled from the intent; when the intent carries no such extra, the flag defaults to true.
     */
    private boolean isEmail;
    /**
     * These fields start as empty strings, but getStringExtra returns null for an absent key, so
     * after initView they may hold null.
     */
    private String account = "";
    private String orderId = "";
    private String nationalCode = "";



    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_passwd_layout;
    }

    @Override
    protected ResetPasswdPresenter.ResetPasswdUI getUI() {
        return this;
    }

    @Override
    protected ResetPasswdPresenter createPresenter() {
        return new ResetPasswdPresenter();
    }

    @Override
    protected void addEvent() {
        super.addEvent();

        viewFinder.find(R.id.btn_sure).setOnClickListener(this);

        // The same watcher is registered on both fields, so onTextChanged cannot tell which one
        // changed; checkEditText therefore reads both every time.
        passwdNew.addTextWatch(this);
        passwdNew2.addTextWatch(this);

    }

    @Override
    protected void initView() {
        super.initView();

        topBar = viewFinder.find(R.id.topBar);
        topBar.setLeftImg(R.mipmap.icon_close);
        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPasswdActivity.this.finish();
            }
        });


        Intent intent = getIntent();
        if (intent != null) {
            isEmail = intent.getBooleanExtra("isEmail", true);
            account = intent.getStringExtra("account");
            nationalCode = intent.getStringExtra("nationalCode");
            orderId = intent.getStringExtra("orderId");
        }

        btnSure = viewFinder.find(R.id.btn_sure);
        passwdNew = viewFinder.find(R.id.passwd_new);
        passwdNew.setInputHint(getString(R.string.string_passwd_new));
        passwdNew.setInputMode(2);

        passwdNew2 = viewFinder.find(R.id.passwd_new2);
        passwdNew2.setInputHint(getString(R.string.string_passwd_new2));
        passwdNew2.setInputMode(2);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure: {
                // The input views themselves are passed rather than their strings, so the
                // presenter reads whatever text they hold at the moment of the click.
                getPresenter().resetPasswd(isEmail, account, nationalCode, orderId, passwdNew, passwdNew2);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    /**
     * Example: "abc" in the first field and nothing in the second gives a disabled button; typing
     * one character into the second enables it. Whether the two values match is not checked here.
     */
    private void checkEditText() {
        String newPwdStr = passwdNew.getInputString();
        String newPwdStr2 = passwdNew2.getInputString();

        if (!TextUtils.isEmpty(newPwdStr) && !TextUtils.isEmpty(newPwdStr2)) {
            btnSure.setEnabled(true);
        } else {
            btnSure.setEnabled(false);
        }

    }
}
