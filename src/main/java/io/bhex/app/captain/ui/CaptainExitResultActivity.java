/*
 * Shows how a captain's quit application stands and, once it is approved, counts down the time
 * that is left. The presenter supplies a CaptainInfoResponse through showCaptainInfo. That method
 * picks status and tip texts from quitApplyStatus and, for status 1, starts a one-minute-step
 * CountDownTimer that writes days, hours and minutes into exitDownTimerTv. onDestroy cancels that
 * timer. The exit button only closes the screen.
 */
package io.bhex.app.captain.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.captain.presenter.CaptainExitResultPresenter;
import io.bhex.sdk.captain.bean.CaptainInfoResponse;

/**
 * 船长退出申请状态UI
 */
public class CaptainExitResultActivity extends BaseActivity<CaptainExitResultPresenter, CaptainExitResultPresenter.CaptainExitResultUI> implements CaptainExitResultPresenter.CaptainExitResultUI, View.OnClickListener {

    private TextView exitStatus;
    private TextView exitStatusTips;
    private TextView exitDownTimerTv;
    private CountDownTimer countDownTimer;

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.btn_exit_captain).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        exitStatus = viewFinder.textView(R.id.exitStatus);
        exitStatusTips = viewFinder.textView(R.id.exitStatusTips);
        exitDownTimerTv = viewFinder.textView(R.id.exitDownTimer);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exit_captain) {
            finish();
        }
    }

    @Override
    public void showCaptainInfo(CaptainInfoResponse data) {
        // A null response or quit status changes nothing. Status codes other than 0 to 3 also
        // leave the views as they are.
        if (data != null && data.quitApplyStatus!=null){
            if (data.quitApplyStatus.quitApplyStatus == 0){
                // 审核中
                exitDownTimerTv.setVisibility(View.GONE);
                exitStatus.setText(getResources().getString(R.string.caption_register_approving));
                exitStatusTips.setText(getResources().getString(R.string.caption_register_approving_info));
            }else if(data.quitApplyStatus.quitApplyStatus == 2){
                // 审核失败
                exitDownTimerTv.setVisibility(View.GONE);
                exitStatus.setText(getResources().getString(R.string.caption_register_fail));
                exitStatusTips.setText(getResources().getString(R.string.captain_contact_customer_service));
            }else if(data.quitApplyStatus.quitApplyStatus == 1){
                // 审核成功
                exitDownTimerTv.setVisibility(View.VISIBLE);
                exitStatus.setText(getResources().getString(R.string.captain_exit_audit_successful));
                exitStatusTips.setText(getResources().getString(R.string.captain_exit_downtimer));
                startCountDownTimer(data.quitApplyStatus.leftTime);
            } else if (data.quitApplyStatus.quitApplyStatus == 3) {
                exitDownTimerTv.setVisibility(View.VISIBLE);
                exitStatus.setText(getResources().getString(R.string.captain_exit_audit_successful));
                exitStatusTips.setText(getResources().getString(R.string.captain_exit_downtimer));
                exitDownTimerTv.setText(getResources().getString(R.string.string_placeholder));
            }
        }
    }

    @Override
    protected CaptainExitResultPresenter createPresenter() {
        return new CaptainExitResultPresenter();
    }

    @Override
    protected CaptainExitResultPresenter.CaptainExitResultUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_captain_exit_result;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from writing into views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


    /**
     * leftTime is passed straight to CountDownTimer as milliseconds. An empty string does nothing,
     * a value of zero or less does nothing, and a non-numeric string makes Long.valueOf throw
     * NumberFormatException.
     */
    private void startCountDownTimer(String delayTime){
        if (TextUtils.isEmpty(delayTime)){
            return;
        }
        Long longSec = Long.valueOf(delayTime);
        if (longSec > 0){
            // Only the first positive leftTime starts a timer. Later responses keep the running
            // countdown and do not restart it.
            if (countDownTimer != null){
                return;
            }
            // Ticks come once a minute, so only days, hours and minutes are shown.
            countDownTimer = new CountDownTimer(longSec,1000L*60) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Worked example: 90061000 ms gives 90061 s, 1501 minutes and 25 hours. That
                    // is displayed as 1 day, 1 hour and 1 minute.
                    long second = millisUntilFinished / 1000;
                    long minutes = second / 60;
                    long hour = minutes / 60;
                    int days = Math.round(hour /24);
                    int hours = Math.round(hour %24);
                    int minu = Math.round(minutes %60);
                    int sec = Math.round(second %60);
                    exitDownTimerTv.setText(getResources().getString(R.string.captain_down_time_format,days,hours,minu));
                }

                @Override
                public void onFinish() {
                    exitDownTimerTv.setText(getResources().getString(R.string.string_placeholder));

                }
            }.start();
        }
    }
}
