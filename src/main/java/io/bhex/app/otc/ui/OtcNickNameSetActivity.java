/*
 * Checks the nickname typed on the form and passes it to the presenter's `setNickName` only once
 * it passes every check.
 */
package io.bhex.app.otc.ui;

import android.text.TextUtils;
import android.view.View;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.presenter.OtcNickNameSetPresenter;
import io.bhex.app.view.InputView;
import io.bhex.baselib.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtcNickNameSetActivity extends BaseActivity<OtcNickNameSetPresenter, OtcNickNameSetPresenter.OtcNickNameSetUI> implements OtcNickNameSetPresenter.OtcNickNameSetUI, View.OnClickListener {

    private InputView nickNameInput;

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        nickNameInput = viewFinder.find(R.id.nickName);
    }

    @Override
    protected OtcNickNameSetPresenter.OtcNickNameSetUI getUI() {
        return this;
    }

    @Override
    protected OtcNickNameSetPresenter createPresenter() {
        return new OtcNickNameSetPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_set_nick_name_layout;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * The input is read without trimming. The checks run in this order: empty input shows the
     * hint, any whitespace anywhere (so "ab cd" is refused) shows the format tip, and a length
     * outside 2 to 16 inclusive (so "a" is refused) shows the length tip. Only a name that passes
     * all three reaches the presenter.
     */
    @Override
    public void onClick(View v) {
        String nickName = nickNameInput.getInputStringNoTrim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showLong(this, getString(R.string.string_input_nickname_hint));
            return;
        }
        //检查不允许输入空白字符
        Pattern p = Pattern.compile("\\s+");
        Matcher m = p.matcher(nickName);
        if (m.find()) {
            ToastUtils.showLong(this, getString(R.string.string_nickname_reg));
            return;
        }
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showLong(this, getString(R.string.string_input_nickname_hint));
            return;
        }
        final int nickLength = nickName.length();
        if (nickLength < 2 || nickLength > 16) {
            ToastUtils.showShort(getString(R.string.string_nick_length_tips));
            return;
        }
        getPresenter().setNickName(nickName);
    }
}
