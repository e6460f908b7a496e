/*
 * Shows the result of a captain application and sends the user on from there. The "status" string
 * from the launching intent goes to the presenter's initStatus. It is also kept for the back
 * button, which opens the register screen again for the 拒绝申请 value and the captain info screen for
 * any other value. The success layout's detail button opens CaptainActivity. Every onResume makes
 * the status bar transparent.
 */
package io.bhex.app.captain.ui;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.captain.enums.CAPTAIN_BUSI_TYPE;
import io.bhex.app.captain.presenter.CaptainRegStatusPresenter;
import io.bhex.app.utils.IntentUtils;

/**
 * 船长申请 状态页面
 */
public class CaptainRegStatusActivity extends BaseActivity<CaptainRegStatusPresenter, CaptainRegStatusPresenter.CaptainRegStatusUI> implements CaptainRegStatusPresenter.CaptainRegStatusUI, View.OnClickListener {

    private RelativeLayout layout_success;
    private RelativeLayout layout_fail;
    private String approveStatus;

    @Override
    protected void addEvent() {
        super.addEvent();
        // These buttons are looked up inside the two layouts found in initView, so this must run
        // after initView has assigned them.
        layout_success.findViewById(R.id.btn_look_detail).setOnClickListener(this);
        layout_fail.findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The extra is null if the intent has no "status". Since equals is called on the enum
        // value, a null status goes to the captain info branch.
        approveStatus = getIntent().getStringExtra("status");
        layout_success = viewFinder.find(R.id.layout_success);
        layout_fail = viewFinder.find(R.id.layout_fail);

        getPresenter().initStatus(approveStatus);
    }

    /**
     * 设置状态栏透明
     */
    public void makeStatusBarTransparent() {
        // Below KitKat nothing changes. KitKat gets only the translucent status flag. Lollipop and
        // later lay content behind a transparent bar that the app draws itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            return;
        }
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int vis = window.getDecorView().getSystemUiVisibility();
            vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(vis);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        else
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // On M and later this replaces the whole visibility value with just these two flags,
        // dropping any other bits set before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            getWindow().
                    getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each button finishes this screen before starting the next one, so the status page does
        // not stay on the back stack.
        if (v.getId() == R.id.btn_look_detail) {
            this.finish();
            IntentUtils.goTargetClass(this, CaptainActivity.class);

        } else if (v.getId() == R.id.btn_back) {
            this.finish();
            if(CAPTAIN_BUSI_TYPE.拒绝申请.value.equals(approveStatus)){
                IntentUtils.goTargetClass(this, CaptainRegisterActivity.class);
            } else {
                IntentUtils.goTargetClass(this, CaptainInfoActivity.class);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the bar stays transparent after returning from another screen.
        makeStatusBarTransparent();
    }

    @Override
    protected CaptainRegStatusPresenter createPresenter() {
        return new CaptainRegStatusPresenter();
    }

    @Override
    protected CaptainRegStatusPresenter.CaptainRegStatusUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_captain_reg_status;
    }

}
