/*
 * Confirms or cancels a login that was started by scanning a QR code; the code's content arrives
 * in the intent under "loginQRCode". Pressing login sends that content to the presenter, which
 * reports back through authSuccess. That callback shows a toast and closes the screen, and cancel
 * closes it as well.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import io.bhex.app.R;
import io.bhex.app.account.presenter.ScanLoginPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.utils.ToastUtils;

/**
 * 扫码登陆
 */
public class ScanLoginActivity extends BaseActivity<ScanLoginPresenter, ScanLoginPresenter.ScanLoginUI> implements ScanLoginPresenter.ScanLoginUI ,View.OnClickListener{

    private String loginQRCode;//登录二维码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_login_layout;
    }

    @Override
    protected ScanLoginPresenter.ScanLoginUI getUI() {
        return this;
    }

    @Override
    protected ScanLoginPresenter createPresenter() {
        return new ScanLoginPresenter();
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.login).setOnClickListener(this);//登录
        viewFinder.find(R.id.cancelLogin).setOnClickListener(this);//取消登录
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if(intent!=null){
            loginQRCode = intent.getStringExtra("loginQRCode");
        }
    }


    @Override
    public void authSuccess() {
        ToastUtils.showLong(getString(R.string.string_auth_success));
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login://登录
                // An empty or absent code, for example when the intent had no such extra, shows a
                // prompt to scan again instead of calling the presenter, and the screen stays
                // open.
                if(TextUtils.isEmpty(loginQRCode)){
                    ToastUtils.showLong(getString(R.string.string_login_invalid_scan_again));
                }else{
                    getPresenter().authSacanLogin(loginQRCode);
                }
                break;
            case R.id.cancelLogin://取消登录
                finish();
                break;
        }
    }
}
